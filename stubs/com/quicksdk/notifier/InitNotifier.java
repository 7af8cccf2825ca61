// Stand-in for QuickSDK's callback.
package com.quicksdk.notifier;

public interface InitNotifier { void onSuccess(); void onFailed(String code, String msg); }
