// Stand-in for QuickSDK's callback.
package com.quicksdk.notifier;

public interface PayNotifier { void onSuccess(String code, String msg, String orderId); void onFailed(String code, String msg, String response); void onCancel(String msg); }
