// Stand-in for QuickSDK's extensions.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Extend {
	private static final Extend INSTANCE = new Extend();
	public static Extend getInstance() { return INSTANCE; }
	/**
	 * Always "1" in this stub, unlike QuickSDK, which reports the build's channel.
	 */
	public String getChannelType() { return "1"; }
	public void callFunction(Activity activity, int funcType) { Log.d("QuickSDK", "callFunction " + funcType); }
}
