/*
 * Logs under the tag WeltaNia; d runs String.format first, so format must match args.
 */
package com.weltania.android.utils;

import android.util.Log;

/**
 * 日志
 *
 */
public class BRLogger {
	static final String TAG = "WeltaNia";

	public static void d(String format, Object... args) { Log.d(TAG, String.format(format, args)); }
	public static void w(Throwable e) { Log.w(TAG, e); }
}
