package cn.galteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.galteria.domain.UserInfo;
import cn.galteria.stub.StubServer;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: a fresh backend, a signed-in user, waiting for the app's threads. */
public final class TestSupport {
	public static final String PHONE = "13800000000";
	public static final String PASSWORD = "123456";

	private TestSupport() {
	}

	/** Starts the stand-in backend at its seed state, with nobody signed in. */
	public static void freshServer() {
		StubServer.start();
		StubServer.reset();
		AppData.userInfo = new UserInfo();
		AppData.errorInfo = null;
	}

	/** Signs the ready account in on the backend and in the app's memory. */
	public static void signIn() {
		AppData.userInfo = login(PHONE, PASSWORD);
	}

	/** The backend's answer to a sign-in, as the app parses it. */
	public static UserInfo login(String phone, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Account", phone);
		params.put("Password", password);
		return JsonParser.parseUserInfo(HttpUtils.post("http://api.clinic.example:8080/api/login", params));
	}

	/** Adds ("keeps") or removes ("keep/delete") a favourite of the signed-in user on the backend. */
	public static String keep(String route, int type, String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("SessionId", AppData.userInfo.getSessionId());
		params.put("FkType", String.valueOf(type));
		params.put("FkId", id);
		return HttpUtils.post("http://api.example:8080/api/" + route, params);
	}

	/** The backend's favourites of one type for the signed-in user, as its JSON text. */
	public static String keeps(int type) {
		return HttpUtils.get("http://api.example:8080/api/keeps?FkType=" + type + "&SessionId="
				+ AppData.userInfo.getSessionId());
	}

	/** Runs the main looper, where the app's threads post their results, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Builds the screen the given activity just started, from that very intent, as the user goes. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
