/*
 * Activity that lets WeltaNiaApi follow the Unity player's lifecycle: creation, activity results
 * and permission results are passed on to the WeltaNiaApi singleton, while back presses fall
 * through to the default handling.
 */
package com.weltania.android;

import android.content.Intent;
import android.os.Bundle;

import com.weltania.android.core.WeltaNiaApi;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 代理
 *
 */
public class UnityPlayerActivityProxy extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 先创建渠道，它才能收到本 Activity 的 onCreate
		WeltaNiaApi.getInstance().onCreate(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Unity's own handling runs first, then WeltaNiaApi gets the same codes and intent
		// unchanged.
		super.onActivityResult(requestCode, resultCode, data);
		WeltaNiaApi.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		WeltaNiaApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	public void onBackPressed() {
		// 直接调用系统的返回
		super.onBackPressed();
	}

	
}
