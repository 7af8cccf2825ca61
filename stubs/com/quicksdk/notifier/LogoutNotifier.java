// Stand-in for QuickSDK's callback.
package com.quicksdk.notifier;

public interface LogoutNotifier { void onSuccess(); void onFailed(String code, String msg); }
