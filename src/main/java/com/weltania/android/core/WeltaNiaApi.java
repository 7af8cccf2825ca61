/*
 * Singleton bridge between the Unity game and one SDK channel. onCreate must run first: it stores
 * the activity, loads weltania.properties from assets and builds a QKChengYuChannel, and every
 * other call reads those fields. Game calls arrive as flags or JSON strings. They are parsed into
 * beans and passed to the channel together with the one shared WeltaNiaState. The channel answers
 * through sendMessage to the Unity object WeltaNia, and activity and permission results fan out to
 * the listeners that channels register.
 */
package com.weltania.android.core;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.res.Configuration;

import com.unity3d.player.UnityPlayer;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.platform.QKChengYuChannel;
import com.weltania.android.platform.WeltaNiaChannel;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 归一接口：游戏的唯一入口
 *
 */
public class WeltaNiaApi {
	private static final WeltaNiaApi INSTANCE = new WeltaNiaApi();
	private final WeltaNiaState state = new WeltaNiaState();
	private final List<BRLifecycleListener> listeners = new ArrayList<>();
	private Properties params;
	private Activity activity;
	private WeltaNiaChannel channel;

	public static WeltaNiaApi getInstance() {
		return INSTANCE;
	}

	/** 读取配置，为当前 Activity 创建渠道 */
	public void onCreate(Activity activity) {
		this.activity = activity;
		// Only listeners added after this onCreate receive onActivityResult and
		// onRequestPermissionsResult.
		listeners.clear();
		params = new Properties();
		// A missing or unreadable file is only logged; params then stays empty and every getParams
		// lookup falls back to its default.
		try (InputStream in = activity.getAssets().open("weltania.properties")) {
			params.load(in);
		} catch (IOException e) {
			BRLogger.w(e);
		}
		// Built after params is loaded, because the WeltaNiaChannel constructor reads SdkCode and
		// SdkName from it.
		channel = new QKChengYuChannel();
	}

	public void addOnLifecycleListener(final BRLifecycleListener listener) {
		listeners.add(listener);
		// Requires onCreate to have set activity, or this throws NullPointerException.
		activity.getApplication().registerActivityLifecycleCallbacks(listener);
		// Forwards configuration changes to the listener and ignores low-memory calls.
		activity.getApplication().registerComponentCallbacks(new ComponentCallbacks() {
			@Override
			public void onConfigurationChanged(Configuration newConfig) { listener.onConfiguration(newConfig); }
			@Override
			public void onLowMemory() {}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (BRLifecycleListener listener : listeners) listener.onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (BRLifecycleListener listener : listeners) listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public Activity getActivity() { return activity; }
	public Properties getParams() { return params; }

	public void protocol() { channel.onProtocol(); }
	public void init() { channel.onInit(state); }
	public void login(boolean isChange) { channel.onLogin(isChange); }
	/**
	 * Gson returns null for null or empty text, so the channel may then receive a null role.
	 */
	public void upRole(String roleJson) { channel.onUpRole(state, BRJson.fromJson(roleJson, WeltaNiaRole.class)); }
	public void payment(String payJson) { channel.onPayment(state, BRJson.fromJson(payJson, WeltaNiaPay.class)); }
	public void logout() { channel.onLogout(state); }
	public void exit() { channel.onExit(); }
	public void floating(boolean show) { channel.onFloating(show); }

	public void sendMessage(String method, String message) {
		// Every answer targets the Unity object named WeltaNia; the method is the callback name
		// and the message its single string argument.
		UnityPlayer.UnitySendMessage("WeltaNia", method, message);
	}
}
