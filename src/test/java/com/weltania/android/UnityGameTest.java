/*
 * Robolectric tests drive whole flows. Each test builds UnityPlayerActivityProxy, calls
 * WeltaNiaApi as the game would and reads the answers from the lines that UnityPlayer logs under
 * the tag Unity. A MockWebServer acts as HTTPS proxy and answers the login check. Static switches
 * on the QuickSDK classes choose paid or unpaid orders and whether the SDK shows its exit dialog,
 * so stopGame must reset them after every test.
 */
package com.weltania.android;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.res.Configuration;

import com.google.gson.*;
import com.quicksdk.*;
import com.quicksdk.entity.UserInfo;
import com.weltania.android.core.WeltaNiaApi;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UnityGameTest {
	private final MockWebServer checkServer = new MockWebServer();
	private final WeltaNiaApi api = WeltaNiaApi.getInstance();
	private ActivityController<UnityPlayerActivityProxy> controller;

	@Before
	public void startGame() throws Exception {
		ShadowLog.stream = System.out;
		// With tunnelProxy true, the server first expects a proxy CONNECT and then speaks TLS
		// inside the tunnel.
		checkServer.useHttps(javax.net.ssl.SSLContext.getDefault().getSocketFactory(), true);
		// This first response answers the CONNECT and then upgrades the socket to TLS; responses
		// queued later answer the requests made inside the tunnel.
		checkServer.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
		checkServer.start();
		// These JVM-wide properties send HTTPS traffic through the mock server, because the
		// default ProxySelector reads them.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "" + checkServer.getPort());
		// setup() moves the activity through create, start and resume before each test, so
		// onCreate has already loaded params and built the channel.
		controller = Robolectric.buildActivity(UnityPlayerActivityProxy.class).setup();
	}

	@After
	public void stopGame() throws Exception {
		checkServer.shutdown();
		// Singleton and static state outlive a test, so both switches return to their defaults.
		Payment.paid = false;
		QuickSDK.getInstance().showExitDialog = true;
	}

	@Test
	public void playsAGameSession() throws Exception {
		// Passes only if a registered lifecycle listener logged onActivityCreated under the
		// WeltaNia tag.
		assertTrue(logged("WeltaNia", "onActivityCreated"));
		api.protocol();
		assertEquals("true", received("onProtocolEnd"));
		api.init();
		received("onInitSuccess");
		// Queued before login: the check server's body "1" accepts the user, while "0" in the
		// failure test rejects one.
		checkServer.enqueue(new MockResponse().setBody("1"));
		api.login(false);
		JsonObject login = JsonParser.parseString(received("onLoginSuccess")).getAsJsonObject();
		assertEquals("brchengyu", login.get("sdkCode").getAsString());
		// The first recorded request is the tunnel's CONNECT; the second is the real check.
		checkServer.takeRequest(5, TimeUnit.SECONDS);
		String check = checkServer.takeRequest(5, TimeUnit.SECONDS).getRequestLine();
		// The token is a 36-character UUID from User.login, and the uid must equal the one the
		// game received, so the check uses the SDK's own login data.
		assertTrue(check, check.matches("GET /v2/checkUserInfo\\?channel_code=1&product_code=your_product_code&token=[-0-9a-f]{36}&uid=" + login.get("uid").getAsString() + " HTTP/1.1"));
		api.upRole("{\"roleId\":\"7\",\"roleEvent\":\"create\"}");
		received("onUpRoleSuccess");
		// roleEvent "create" must reach setGameRoleInfo as isCreate=true.
		assertTrue(logged("QuickSDK", "isCreate=true"));
		// Payment.paid is false by default, so this order must end in onPaymentFailure.
		api.payment("{\"productPrice\":\"600\"}");
		received("onPaymentFailure");
		api.floating(true);
		assertTrue(logged("QuickSDK", "callFunction 103"));
		api.logout();
		received("onLogoutSuccess");
		// showExitDialog is true here, so exit must succeed without any click.
		api.exit();
		received("onExitSuccess");
		controller.pause().stop().destroy();
		assertTrue(logged("WeltaNia", "onActivityDestroyed"));
	}

	@Test
	public void loginFailsWhenTheCheckRefusesAndSucceedsWhenItIsUnreachable() throws Exception {
		api.init();
		checkServer.enqueue(new MockResponse().setBody("0"));
		api.login(false);
		assertEquals("0", received("onLoginFailure"));
		// With the server gone the check can't be reached, and the test expects login to succeed
		// anyway.
		checkServer.shutdown();
		api.login(true);
		received("onLoginSuccess");
	}

	@Test
	public void aPaidOrderAndAnAccountSwitchReachTheGame() throws Exception {
		api.init();
		Payment.paid = true;
		api.payment("{\"productPrice\":\"600\"}");
		received("onPaymentSuccess");
		// Fires the switch-account notifier that init registered; the game must see it as a
		// logout.
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("9", "token"));
		received("onLogoutSuccess");
	}

	@Test
	public void withoutTheSdkExitDialogThePlayerCancelsOrConfirms() throws Exception {
		api.init();
		// With false, exit must fall back to WeltaNiaChannel's confirm dialog, answered by click
		// below.
		QuickSDK.getInstance().showExitDialog = false;
		api.exit();
		click(AlertDialog.BUTTON_NEGATIVE);
		received("onExitCancel");
		api.exit();
		click(AlertDialog.BUTTON_POSITIVE);
		received("onExitSuccess");
	}

	@Test
	public void initFailsWithoutTheProductKeyAndTellsThePlayer() throws Exception {
		// Edits the shared params that onCreate loaded; init must then fail, and the alert must
		// show the same text the game received.
		api.getParams().remove("QKProductKey");
		api.init();
		assertEquals(received("onInitFailure"), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void resultsOfTheActivityReachTheChannel() {
		UnityPlayerActivityProxy activity = controller.get();
		activity.onActivityResult(7, -1, null);
		// The proxy must forward onActivityResult through WeltaNiaApi, so request code 7 and
		// result -1 (RESULT_OK) reach the listener.
		assertTrue(logged("WeltaNia", "onActivityResult...start...7...-1"));
		// This reaches listeners only through the ComponentCallbacks that addOnLifecycleListener
		// registers on the Application.
		activity.getApplication().onConfigurationChanged(new Configuration());
		assertTrue(logged("WeltaNia", "onConfiguration...start"));
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// The dialog delivers the click through a posted message, so the main looper must run
		// before the answer is logged.
		ShadowLooper.idleMainLooper();
	}

	private boolean logged(String tag, String text) {
		// A substring match, so any logged message containing text counts.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}

	private String received(String method) throws InterruptedException {
		String prefix = "WeltaNia." + method + "(";
		// Polls the Unity log up to 100 times, 50 ms apart (about 5 s), because answers may be
		// logged later or from other threads.
		for (int i = 0; i < 100; i++, Thread.sleep(50)) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
				// Returns the text inside the parentheses, for example "true" from
				// WeltaNia.onProtocolEnd(true).
				if (item.msg.startsWith(prefix)) return item.msg.substring(prefix.length(), item.msg.length() - 1);
			}
		}
		throw new AssertionError(method);
	}
}
