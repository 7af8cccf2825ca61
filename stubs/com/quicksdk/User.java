// Stand-in for QuickSDK's sign-in.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import java.util.UUID;

public class User {
	private static final User INSTANCE = new User();
	private int lastUid;
	public static User getInstance() { return INSTANCE; }
	/**
	 * Logs in with no screen, unlike QuickSDK: uids run 1, 2, 3 with random tokens.
	 */
	public void login(Activity activity) { QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(String.valueOf(++lastUid), UUID.randomUUID().toString())); }
	public void logout(Activity activity) { QuickSDK.getInstance().logoutNotifier.onSuccess(); }
	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) { Log.d("QuickSDK", "isCreate=" + isCreate); }
}
