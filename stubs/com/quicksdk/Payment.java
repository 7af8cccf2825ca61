// Stand-in for QuickSDK's billing: unpaid unless a test sets paid.
package com.quicksdk;

import android.app.Activity;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment INSTANCE = new Payment();
	public static boolean paid;
	public static Payment getInstance() { return INSTANCE; }
	/**
	 * Answers at once from the paid flag, unlike QuickSDK, which opens channel billing.
	 */
	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) { if (paid) QuickSDK.getInstance().payNotifier.onSuccess("0", "paid", String.valueOf(System.nanoTime())); else QuickSDK.getInstance().payNotifier.onCancel("unpaid"); }
}
