// Stand-in for QuickSDK's callback.
package com.quicksdk.notifier;

public interface ExitNotifier { void onSuccess(); void onFailed(String code, String msg); }
