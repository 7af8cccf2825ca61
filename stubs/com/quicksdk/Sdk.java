// Stand-in for QuickSDK's core.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {
	private static final Sdk INSTANCE = new Sdk();
	public static Sdk getInstance() { return INSTANCE; }
	public void init(Activity activity, String productCode, String productKey) { if (productCode.isEmpty() || productKey.isEmpty()) QuickSDK.getInstance().initNotifier.onFailed("empty product code or key", ""); else QuickSDK.getInstance().initNotifier.onSuccess(); }
	/**
	 * Reports "agree" at once, unlike QuickSDK, which shows its privacy dialog first.
	 */
	public void showPrivace(Activity activity, BaseCallBack callBack) { callBack.onSuccess("agree"); }
	public void exit(Activity activity) { QuickSDK.getInstance().exitNotifier.onSuccess(); }
	public void onCreate(Activity activity) {}
	public void onRestart(Activity activity) {}
	public void onStart(Activity activity) {}
	public void onResume(Activity activity) {}
	public void onPause(Activity activity) {}
	public void onStop(Activity activity) {}
	public void onDestroy(Activity activity) {}
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
}
