/*
 * Lifecycle callbacks a channel registers through WeltaNiaApi.addOnLifecycleListener. The
 * Application delivers the activity callbacks, and WeltaNiaApi forwards results and configuration
 * changes.
 */
package com.weltania.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 渠道的生命周期监听
 *
 */
public interface BRLifecycleListener extends Application.ActivityLifecycleCallbacks {
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onConfiguration(Configuration newConfig);
}
