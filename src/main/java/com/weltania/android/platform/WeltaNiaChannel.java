/*
 * Base for SDK channels. WeltaNiaApi calls the abstract on* methods, and subclasses report back
 * through the protected result methods, each sending one named message to the game. Helpers give
 * the current activity, values from weltania.properties, one shared OkHttpClient and dialogs.
 * Because the constructor reads params, a channel can be built only after WeltaNiaApi.onCreate has
 * loaded them.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BRLifecycleListener;

import okhttp3.OkHttpClient;

/**
 * 渠道基类：执行游戏的调用，把结果发回游戏
 *
 */
public abstract class WeltaNiaChannel {
	/**
	 * Static, so every channel instance, including one built on a later onCreate, reuses the same
	 * client and its connection pool.
	 */
	private static final OkHttpClient OK_HTTP = new OkHttpClient();
	private String sdkCode;
	private String sdkName;

	public WeltaNiaChannel() {
		// Both are empty strings when the keys are absent; a subclass may call setSdkCode again to
		// replace them.
		setSdkCode(getParams("SdkCode", ""), getParams("SdkName", ""));
	}

	protected void setSdkCode(String code, String name) {
		sdkCode = code;
		sdkName = name;
	}

	public abstract void onInit(WeltaNiaState state);
	public abstract void onLogin(boolean isChange);
	public abstract void onUpRole(WeltaNiaState state, WeltaNiaRole role);
	public abstract void onPayment(WeltaNiaState state, WeltaNiaPay pay);
	public abstract void onLogout(WeltaNiaState state);
	public abstract void onProtocol();
	public abstract void onFloating(boolean show);

	/** 没有退出框的渠道由玩家确认 */
	public void onExit() {
		// The dialog can't be cancelled, so the player must press a button, and exactly one of
		// onExitSuccess or onExitCancel is sent.
		new AlertDialog.Builder(getActivity()).setMessage("确定退出游戏？").setCancelable(false)
				.setPositiveButton("确定", (dialog, which) -> onExitSuccess())
				.setNegativeButton("取消", (dialog, which) -> onExitCancel()).show();
	}

	// 发回游戏的结果
	protected void onProtocolEnd(boolean agree) { send("onProtocolEnd", String.valueOf(agree)); }
	/**
	 * Callbacks without data send an empty message; the game only needs the method name.
	 */
	protected void onInitSuccess() { send("onInitSuccess", ""); }
	protected void onInitFailure(String msg) { send("onInitFailure", msg); }
	protected void onLoginFailure(String msg) { send("onLoginFailure", msg); }
	protected void onUpRoleSuccess() { send("onUpRoleSuccess", ""); }
	protected void onPaymentSuccess() { send("onPaymentSuccess", ""); }
	protected void onPaymentFailure(String msg) { send("onPaymentFailure", msg); }
	protected void onLogoutSuccess() { send("onLogoutSuccess", ""); }
	protected void onLogoutFailure() { send("onLogoutFailure", ""); }
	protected void onExitSuccess() { send("onExitSuccess", ""); }
	protected void onExitCancel() { send("onExitCancel", ""); }

	/**
	 * Only login success carries data: a JSON object with uid, sdkCode and sdkName, where uid is
	 * the SDK's account id, for example "1" after the first stub login.
	 */
	protected void onLoginSuccess(String uid) {
		JsonObject json = new JsonObject();
		json.addProperty("uid", uid);
		json.addProperty("sdkCode", sdkCode);
		json.addProperty("sdkName", sdkName);
		send("onLoginSuccess", json.toString());
	}

	private void send(String method, String message) {
		WeltaNiaApi.getInstance().sendMessage(method, message);
	}

	protected void addOnLifecycleListener(BRLifecycleListener listener) { WeltaNiaApi.getInstance().addOnLifecycleListener(listener); }
	protected Activity getActivity() { return WeltaNiaApi.getInstance().getActivity(); }
	protected OkHttpClient getOkHttp() { return OK_HTTP; }
	/**
	 * Maps null to ""; every other string, including "", comes back unchanged.
	 */
	protected String fmtNull(String str) { return str == null ? "" : str; }

	/**
	 * The cast is unchecked, and Properties.load stores only String values. Asking for another
	 * type, such as an Integer default, therefore fails with ClassCastException at the caller
	 * whenever the key is present. WeltaNiaApi.onCreate must have run, or getParams() is null.
	 */
	protected <T> T getParams(String key, T defValue) {
		Object value = WeltaNiaApi.getInstance().getParams().get(key);
		return value == null ? defValue : (T) value;
	}

	/**
	 * Parses a decimal int, so "600" gives 600, while null, "", "6.5" or a value beyond the int
	 * range all give 0. A result of 0 therefore can't tell zero from invalid input.
	 */
	protected int validInt(String str) {
		try { return Integer.parseInt(str); } catch (NumberFormatException e) { return 0; }
	}

	protected void showMessage(String title, String msg) {
		// The null listener makes the button only dismiss the dialog.
		new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
	}
}
