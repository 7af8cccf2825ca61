// Stand-in for QuickSDK's callback.
package com.quicksdk;

public interface BaseCallBack { void onSuccess(Object... data); void onFailed(Object... data); }
