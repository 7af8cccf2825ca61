/*
 * Maps the WeltaNiaChannel contract onto the QuickSDK channel SDK: each unified call (init, login,
 * role report, payment, logout, exit, floating window) becomes the matching SDK call. The SDK's
 * asynchronous answers come back through notifiers that turn them into the base class's success
 * and failure callbacks. The notifiers are set once in onInit, so onInit must run before login,
 * payment, logout or exit can report a result. A successful SDK login is only accepted after an
 * HTTP check through the shared OkHttp client. Activity lifecycle events received as a
 * BRLifecycleListener are passed on to the SDK.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.IOException;
import java.util.Arrays;

/**
 * 执行 QK橙语 相关业务逻辑
 * 
 *
 */
public class QKChengYuChannel extends WeltaNiaChannel implements BRLifecycleListener {
	static final String TAG = "QK橙语";
	static final String FLAG = "brchengyu";

	/**
	 * Registration happens once per instance, at construction, through addOnLifecycleListener, so
	 * the BRLifecycleListener methods below can be invoked for this channel.
	 */
	public QKChengYuChannel() {
		addOnLifecycleListener(this);
		BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
	}

	/**
	 * Both arguments are ignored: the base class always receives this channel's fixed code and
	 * name, whatever a caller passes.
	 */
	@Override
	protected void setSdkCode(String code, String name) {
		super.setSdkCode("brchengyu", "brchengyu_sdk");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onProtocol() {
		// The privacy dialog's outcome decides the protocol result: onSuccess ends it with true
		// and onFailed with false, while the callback data is only logged.
		Sdk.getInstance().showPrivace(getActivity(), new BaseCallBack() {

			@Override
			public void onSuccess(Object... data) {
				BRLogger.d("%s", data);
				QKChengYuChannel.super.onProtocolEnd(true);
			}

			@Override
			public void onFailed(Object... data) {
				BRLogger.d("%s", data);
				QKChengYuChannel.super.onProtocolEnd(false);
			}

		});
	}

	/**
	 * v2 版：检测用户登录
	 * 
	 * @param userInfo
	 */
	private void checkUserLogin(final UserInfo userInfo) {
		// The query is built from the channel type reported by Extend, the QKProductCode parameter
		// (empty if unset), and the user's token and UID, in that order.
		String url = "https://checkuser.quickapi.net/v2/checkUserInfo";
		String channelCode = Extend.getInstance().getChannelType();
		url += "?channel_code=" + channelCode;
		String productCode = getParams("QKProductCode", "");
		url += "&product_code=" + productCode;
		url += "&token=" + userInfo.getToken();
		url += "&uid=" + userInfo.getUID();
		Request req = new Request.Builder().url(url).get().build();
		// enqueue runs the request asynchronously, and OkHttp calls back on its own worker thread,
		// so the login result is reported off the thread that started the login.
		getOkHttp().newCall(req).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				BRLogger.w(e);
				// 请求检测错误默认登录成功
				QKChengYuChannel.super.onLoginSuccess(userInfo.getUID());
			}

			@Override
			public void onResponse(Call call, Response rsp) throws IOException {
				// Only a body exactly equal to "1" passes. For example, "0" or "1 " takes the
				// failure branch, and the whole body text becomes the failure reason.
				String rspStr = rsp.body().string();
				boolean ok = TextUtils.equals("1", rspStr);
				if (ok) {
					// 检测成功
					QKChengYuChannel.this.onLoginSuccess(userInfo.getUID());
				} else {
					// 检测失败
					QKChengYuChannel.this.onLoginFailure(rspStr);
				}
			}

		});
	}

	/**
	 * 实现 归一接口调用 onInit() API
	 * 
	 * 统一初始化回调：
	 * 执行：onInitSuccess()
	 * 错误：onInitFailure()
	 * 
	 * @param state
	 */
	@Override
	public void onInit(WeltaNiaState state) {
		// The state argument is not used; the private onInit sets the notifiers and then starts
		// SDK initialization.
		BRLogger.d("onInit...start...");
		onInit();
		BRLogger.d("onInit....end....");
	}

	/**
	 * 通知回调控制
	 * 
	 * 统一处理回调(在初始化方法处理)：
	 * 执行：onInitSuccess() onLoginSuccess() onPaymentSuccess() onExitSuccess()
	 * 错误：onInitFailure() onLoginFailure() onPaymentFailure() onExitCancel()
	 */
	private void onInit() {
		// 初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				BRLogger.d("");
				onInitSuccess();
			}

			@Override
			public void onFailed(String code, String msg) {
				BRLogger.d("%s %s", code, msg);
				// The SDK's error code, not its message, becomes the failure reason and is also
				// shown in a message titled with TAG.
				onInitFailure(code);
				QKChengYuChannel.this.showMessage(TAG, code);
			}
		});

		// 退出回调
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				BRLogger.d("");
				onExitSuccess();
			}

			@Override
			public void onFailed(String code, String msg) {
				BRLogger.d("%s %s", code, msg);
				// Any exit failure is treated as the player cancelling the exit.
				onExitCancel();
			}
		});

		// 登录回调
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				// SDK success only starts server verification; onLoginSuccess or onLoginFailure is
				// reported later by checkUserLogin.
				BRLogger.d("%s", userInfo);
				// 登录成功
				// 验证服务器登录成功
				QKChengYuChannel.this.checkUserLogin(userInfo);
			}

			@Override
			public void onFailed(String code, String msg) {
				BRLogger.d("%s %s", code, msg);
				onLoginFailure(code);
				QKChengYuChannel.this.showMessage(TAG, code);
			}

			@Override
			public void onCancel() {
				BRLogger.d("");
				// A cancelled login is reported as a failure with an empty reason, whereas
				// onFailed passes the SDK's code.
				onLoginFailure("");
			}
		});

		// 支付回调
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String code, String msg, String orderId) {
				BRLogger.d("%s %s %s", code, msg, orderId);
				onPaymentSuccess();
			}

			@Override
			public void onFailed(String code, String msg, String response) {
				BRLogger.d("%s %s %s", code, msg, response);
				// Failure and cancel both report an empty reason, so the two look the same to
				// callers; the SDK's code and message are only logged.
				onPaymentFailure("");
			}

			@Override
			public void onCancel(String msg) {
				BRLogger.d("%s", msg);
				onPaymentFailure("");
			}
		});

		// 注销回调
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				BRLogger.d("");
				onLogoutSuccess();
			}

			@Override
			public void onFailed(String code, String msg) {
				BRLogger.d("%s %s", code, msg);
				onLogoutFailure();
			}
		});

		// 切换账号回调
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

			@Override
			public void onCancel() {
				// Switch cancel and failure are only logged and trigger no callback.
				BRLogger.d("");
			}

			@Override
			public void onFailed(String code, String msg) {
				BRLogger.d("%s %s", code, msg);
			}

			@Override
			public void onSuccess(UserInfo userInfo) {
				BRLogger.d("%s", userInfo);
				// A successful account switch is reported as a logout; the new userInfo is only
				// logged and goes through no verification here.
				onLogoutSuccess();
			}
		});

		// Initialization starts only after every notifier above is set, so the InitNotifier is
		// already in place when the SDK reports the init outcome. The product code and key come
		// from channel parameters and default to empty.
		Sdk.getInstance().init(getActivity(), getParams("QKProductCode", ""), getParams("QKProductKey", ""));
	}

	/**
	 * 实现 归一接口调用 onLogin() API
	 * 
	 * 统一登录回调：
	 * 登录：onLoginSuccess()
	 * 错误：onLoginFailure()
	 * 
	 * @param isChange	切换
	 */
	@Override
	public void onLogin(boolean isChange) {
		BRLogger.d("onLogin...start...%s", String.valueOf(isChange));
		// isChange is only logged. First login and account switching both use the same SDK login,
		// whose result arrives through the LoginNotifier.
		User.getInstance().login(getActivity());
		BRLogger.d("onLogin....end....");
	}

	/**
	 * 实现 归一接口调用 onUpRole() API
	 * 
	 * 统一角色接口：
	 * 上报：onUpRoleSuccess()
	 * 
	 * @param state
	 * @param role
	 */
	@Override
	public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
		BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(fmtNull(role.getServerId()));
		roleInfo.setServerName(fmtNull(role.getServerName()));
		roleInfo.setGameRoleName(fmtNull(role.getRoleName()));
		roleInfo.setGameRoleID(fmtNull(role.getRoleId()));
		roleInfo.setGameBalance(fmtNull(role.getBalance()));
		roleInfo.setVipLevel(fmtNull(role.getVipLevel()));
		roleInfo.setGameUserLevel(fmtNull(role.getRoleLevel()));
		roleInfo.setPartyName(fmtNull(role.getPartyName()));
		roleInfo.setRoleCreateTime(fmtNull(role.getCreateTime()));
		roleInfo.setPartyId(fmtNull(role.getPartyId()));
		// Fields with no WeltaNiaRole counterpart are filled with fixed values, and the party role
		// id reuses the role id.
		roleInfo.setGameRoleGender(fmtNull("未知"));
		roleInfo.setGameRolePower(fmtNull(role.getRolePower()));
		roleInfo.setPartyRoleId(fmtNull(role.getRoleId()));
		roleInfo.setPartyRoleName(fmtNull("成员"));
		roleInfo.setProfessionId(fmtNull("1"));
		roleInfo.setProfession(fmtNull("未知"));
		roleInfo.setFriendlist(fmtNull("无"));

		// Only the create event marks the report as a role creation; every other event is sent as
		// an update.
		boolean isCreate = role.getRoleEvent() == WeltaNiaRole.Event.create;
		User.getInstance().setGameRoleInfo(getActivity(), roleInfo, isCreate);
		// Success is reported right after the SDK call, without waiting for any confirmation.
		onUpRoleSuccess();
		BRLogger.d("onUpRole....end....");
	}

	/**
	 * 实现 归一接口调用 onPayment() API
	 * 
	 * 统一支付回调(在初始化方法处理)：
	 * 支付：onPaymentSuccess()
	 * 错误：onPaymentFailure()
	 * 
	 * @param state
	 * @param pay
	 */
	@Override
	public void onPayment(WeltaNiaState state, WeltaNiaPay pay) {
		BRLogger.d("onPayment...start...%s", BRJson.toJson(pay));
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(fmtNull(pay.getServerId()));
		roleInfo.setServerName(fmtNull(pay.getServerName()));
		roleInfo.setGameRoleName(fmtNull(pay.getRoleName()));
		roleInfo.setGameRoleID(fmtNull(pay.getRoleId()));
		roleInfo.setGameUserLevel(fmtNull(pay.getRoleLevel()));
		roleInfo.setVipLevel(fmtNull(pay.getVipLevel()));
		roleInfo.setGameBalance(fmtNull(pay.getBalance()));
		roleInfo.setPartyName(fmtNull(pay.getPartyName()));
		roleInfo.setRoleCreateTime(pay.getCreateTime());

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(pay.getOrderNum());
		orderInfo.setGoodsName(fmtNull(pay.getProductName()));
		orderInfo.setCount(validInt(pay.getProductCount()));
		// The price is cast to double before dividing by 100, so fractions survive: a price of 650
		// becomes an amount of 6.5, where integer division would give 6.
		orderInfo.setAmount((double) validInt(pay.getProductPrice()) / 100);
		orderInfo.setGoodsID(fmtNull(pay.getProductId()));
		orderInfo.setGoodsDesc(fmtNull(pay.getProductDesc()));
		orderInfo.setExtrasParams(FLAG);
		// The callback URL comes from the PayNotify parameter and is empty when that parameter is
		// absent.
		orderInfo.setCallbackUrl(getParams("PayNotify", ""));

		// The payment outcome is not returned here; it arrives through the PayNotifier set in
		// onInit.
		Payment.getInstance().pay(getActivity(), orderInfo, roleInfo);
		BRLogger.d("onPayment....end....");
	}

	/**
	 * 实现 归一接口调用 onLogout() API
	 * 
	 * 统一注销回调(在初始化方法处理)：
	 * 注销：onLogoutSuccess()
	 * 错误：onLogoutFailure()
	 * 
	 * @param state
	 */
	@Override
	public void onLogout(WeltaNiaState state) {
		BRLogger.d("onLogout...start...");
		User.getInstance().logout(getActivity());
		BRLogger.d("onLogout....end....");
	}

	/**
	 * {@inheritDoc} 
	 * 实现 归一接口调用 onExit() API
	 * 
	 * 统一退出回调(在初始化方法处理)：
	 * 退出：onExitSuccess()
	 * 取消：onExitCancel()
	 */
	@Override
	public void onExit() {
		BRLogger.d("onExit...start...");
		// When the SDK shows its own exit dialog, exit is handed to it, and the result reaches the
		// ExitNotifier as onExitSuccess or onExitCancel; otherwise the base class's exit handling
		// runs.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(getActivity());
		} else {
			super.onExit();
			BRLogger.d("onExit....end....");
		}
	}

	/**
	 * {@inheritDoc} 
	 * 实现 归一接口调用 onFloating() API
	 */
	@Override
	public void onFloating(boolean show) {
		BRLogger.d("onFloating...start...%s", String.valueOf(show));
		if (show) {
			Extend.getInstance().callFunction(getActivity(), 103);
		} else {
			Extend.getInstance().callFunction(getActivity(), 104);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		BRLogger.d("onActivityCreated...start...%s...%s", activity, savedInstanceState);
		Sdk.getInstance().onCreate(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		BRLogger.d("onActivityStarted...start...%s", activity);
		// onRestart is called on every start, including the first one after creation, and always
		// before onStart.
		Sdk.getInstance().onRestart(activity);
		Sdk.getInstance().onStart(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		BRLogger.d("onActivityResumed...start...%s", activity);
		Sdk.getInstance().onResume(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		BRLogger.d("onActivityPaused...start...%s", activity);
		Sdk.getInstance().onPause(activity);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		BRLogger.d("onActivityStopped...start...%s", activity);
		Sdk.getInstance().onStop(activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, outState);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		BRLogger.d("onActivityDestroyed...start...%s", activity);
		Sdk.getInstance().onDestroy(activity);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results are only logged; unlike activity results, nothing is passed to the
		// SDK.
		BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
	}

	@Override
	public void onConfiguration(Configuration newConfig) {
		// Configuration changes are only logged and not passed to the SDK.
		BRLogger.d("onConfiguration...start...%s", newConfig);
	}
}
