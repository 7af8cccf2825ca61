// Stand-in for QuickSDK's notifiers.
package com.quicksdk;

import com.quicksdk.notifier.*;

public class QuickSDK {
	private static final QuickSDK INSTANCE = new QuickSDK();
	public InitNotifier initNotifier;
	public ExitNotifier exitNotifier;
	public LoginNotifier loginNotifier;
	public PayNotifier payNotifier;
	public LogoutNotifier logoutNotifier;
	public SwitchAccountNotifier switchAccountNotifier;
	public boolean showExitDialog = true;
	public static QuickSDK getInstance() { return INSTANCE; }
	public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
	public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }
	public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }
	public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
	public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }
	/**
	 * True unless a test changes the field, while QuickSDK sets it per channel.
	 */
	public boolean isShowExitDialog() { return showExitDialog; }
}
