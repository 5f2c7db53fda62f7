/*
 * Robolectric tests for the main screen: its sliding menu, the booking-phone dialog, the
 * booking-notes page, the exit dialog and the alert on network loss. setUp resets the stub server,
 * clears the shared activity registry and builds a fresh main screen, then reads the menu width
 * and content view from the sliding layout. A menu counts as settled only when the layout reports
 * the expected open state and the content's right margin matches it, -menuWidth when open and 0
 * when closed. Touch drags are replayed on a content row as down, two moves and up, so release
 * decisions can be tested by distance, direction and speed. Network tests set wifi and mobile
 * states on the shadow connectivity manager before broadcasting or calling the receiver directly.
 */
package cn.galteria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.WebView;
import android.widget.TextView;

import cn.galteria.NetworkChangeReceiver;
import cn.galteria.R;
import cn.galteria.TestSupport;
import cn.galteria.slidemenu.SlidingLayout;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.DialDialog;
import cn.galteria.util.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: the main screen's sliding menu, booking phone, booking notes, exit and network-loss alert. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private SlidingLayout sliding;
	private View content;
	private int menuWidth;

	@Before
	public void setUp() {
		TestSupport.freshServer();
		// The registry is a static list shared by all tests, so it is emptied first; the exit test
		// can then require it to be empty after exiting.
		ActivityRegistry.activities.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		sliding = (SlidingLayout) main.findViewById(R.id.slidingLayout);
		// Child 0 of the sliding layout is the menu and child 1 the content, whose right margin
		// moves as the menu opens.
		content = sliding.getChildAt(1);
		menuWidth = sliding.getChildAt(0).getLayoutParams().width;
	}

	private int margin() {
		return ((MarginLayoutParams) content.getLayoutParams()).rightMargin;
	}

	private void settle(boolean open) {
		// Both conditions are awaited because the open flag and the margin may change at different
		// moments while the menu scrolls.
		TestSupport.waitFor(() -> sliding.isOpened() == open && margin() == (open ? -menuWidth : 0));
	}

	/** A drag on the watched booking row from x 10 by dx over the given milliseconds, then release. */
	private void drag(float dx, long millis) {
		// For a menu 400 pixels wide, drag(240, 2000) touches down at x 10, moves to 130 at 1000
		// ms, then to 250 at 2000 ms, and releases there.
		drag(dx / 2, dx, millis);
	}

	/** The same, by way of x 10 + out halfway. */
	private void drag(float out, float dx, long millis) {
		View row = main.findViewById(R.id.main_appointment_registration);
		long t = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The halfway move lets the two-point overload test a drag that reverses before release.
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + millis / 2, MotionEvent.ACTION_MOVE, 10 + out, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
	}

	private boolean back(android.app.Activity a) {
		// Only the key-down event is sent, and the returned flag tells whether the screen handled
		// it.
		return a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void arrowDragAndBackKeyMoveTheMenu() {
		assertTrue(menuWidth > 0);
		main.findViewById(R.id.main_btn_arrow).performClick();
		settle(true);
		main.findViewById(R.id.main_btn_arrow).performClick();
		settle(false);
		drag(menuWidth * 0.6f, 2000);
		settle(true);
		// Back on an open menu is handled by closing the menu, with no exit dialog, which the last
		// assertion checks.
		assertTrue(back(main));
		settle(false);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void slidingMenuDecidesOnReleaseByDistanceDirectionAndSpeed() {
		// A release opens only past half the menu width or after a fast drag, and the direction
		// must suit the current state.
		drag(menuWidth * 0.4f, 2000); // short slow rightward drag springs back
		settle(false);
		drag(menuWidth * 0.4f, 20); // short but fast opens
		settle(true);
		drag(-menuWidth * 0.4f, 2000); // short slow leftward drag on the open menu springs back open
		settle(true);
		drag(-menuWidth * 0.6f, 2000); // past half closes
		settle(false);
		drag(-menuWidth * 0.6f, 2000); // leftward on a closed menu does nothing
		settle(false);
		drag(menuWidth * 0.6f, 2000);
		settle(true);
		drag(0, 100); // a tap on the content closes the open menu
		settle(false);
		drag(menuWidth * 0.3f, -menuWidth * 0.1f, 2000); // out, then back past the start: stays closed
		settle(false);
		drag(menuWidth * 0.6f, 2000);
		settle(true);
		drag(-menuWidth * 0.3f, menuWidth * 0.1f, 2000); // in, then back past the start: stays open
		settle(true);
		drag(0, 100);
		settle(false);
	}

	@Test
	public void bookingPhoneDialsOrCancels() {
		main.findViewById(R.id.main_appointment_phone).performClick();
		Dialog dial = ShadowDialog.getLatestDialog();
		// The phone button shows a DialDialog, and cancelling it must start nothing.
		assertTrue(dial instanceof DialDialog && dial.isShowing());
		dial.findViewById(R.id.btn_cancle).performClick();
		assertFalse(dial.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.main_appointment_phone).performClick();
		Dialog dial2 = ShadowDialog.getLatestDialog();
		dial2.findViewById(R.id.btn_dial).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Dialling starts a call intent to the booking number and closes the dialog.
		assertEquals("tel:02312320", call.getDataString());
		assertFalse(dial2.isShowing());
	}

	@Test
	public void bookingNotesOpenFromContentAndMenuAndBackLeaves() {
		// The notes screen is opened once from the content and once from the menu; each way must
		// start the same screen.
		for (int id : new int[] { R.id.main_note_registration, R.id.menu_appoint_notes_info }) {
			main.findViewById(id).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(AppointNotesActivity.class.getName(), intent.getComponent().getClassName());
			AppointNotesActivity notes = Robolectric.buildActivity(AppointNotesActivity.class, intent).setup().get();
			assertEquals("预约须知", ((TextView) notes.findViewById(R.id.login_title_txt)).getText().toString());
			String url = shadowOf((WebView) notes.findViewById(R.id.webview)).getLastLoadedUrl();
			assertTrue(url.startsWith("http://registration.example/gonggao/ggdetail.aspx?id="));
			// Fetching the loaded URL checks that it serves the notes page itself.
			assertTrue(HttpUtils.get(url).contains("<h1>预约须知</h1>")); // the page the WebView shows
			// The first pass leaves by the back key and the second by the title's arrow button;
			// both must finish the notes screen.
			if (id == R.id.main_note_registration) {
				back(notes);
			} else {
				notes.findViewById(R.id.main_btn_arrow).performClick();
			}
			assertTrue(notes.isFinishing());
		}
	}

	@Test
	public void exitDialogFinishesEveryScreenOrKeepsThem() {
		main.findViewById(R.id.main_note_registration).performClick();
		AppointNotesActivity notes = Robolectric
				.buildActivity(AppointNotesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

		// Back on the main screen with the menu closed asks whether to exit.
		assertTrue(back(main));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确认要退出应用程序吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.waitFor(() -> !dialog.isShowing());
		// Choosing the negative button must leave both open screens running.
		assertFalse(main.isFinishing() || notes.isFinishing());

		main.findViewById(R.id.menu_exit).performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> !again.isShowing());
		assertTrue(main.isFinishing() && notes.isFinishing());
		// The positive choice finishes every registered screen and empties the registry.
		assertTrue(ActivityRegistry.activities.isEmpty());
	}

	private static void network(boolean wifi, boolean mobile) {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(wifi, ConnectivityManager.TYPE_WIFI));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(mobile, ConnectivityManager.TYPE_MOBILE));
	}

	private static NetworkInfo info(boolean connected, int type) {
		// The network counts as available in every case; the connected flag alone differs between
		// wifi and mobile.
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
	}

	@Test
	public void networkLossAlertsAndOpensTheNoticeUntilTheMainScreenGoes() {
		network(false, false);
		// With both networks down, the broadcast to the main screen's receiver must show the
		// disconnection toast and start the notice screen.
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("网络连接已中断", ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(NetworkChangeActivity.class.getName(), intent.getComponent().getClassName());
		// Each button is tried on a fresh notice screen built from the same intent, and each must
		// finish it.
		for (int id : new int[] { R.id.btn_network_cancle, R.id.btn_network_ok }) {
			NetworkChangeActivity notice = Robolectric.buildActivity(NetworkChangeActivity.class, intent).setup().get();
			notice.findViewById(id).performClick();
			assertTrue(notice.isFinishing());
		}

		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(change));
		// Destroying the main screen must unregister its receiver, so the broadcast no longer has
		// a listener.
		controller.pause().stop().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(change));
	}

	@Test
	public void networkReceiverAlertsOnlyWithNeitherWifiNorMobile() {
		Application app = RuntimeEnvironment.getApplication();
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		// Each case has at least one network connected, and none may raise the alert; this relies
		// on no toast having been shown since setUp.
		boolean[][] cases = { { true, false }, { false, true }, { true, true } };
		for (boolean[] c : cases) {
			network(c[0], c[1]);
			new NetworkChangeReceiver().onReceive(app, change);
			assertNull(ShadowToast.getLatestToast());
			assertNull(shadowOf(app).getNextStartedActivity());
		}
		network(true, false);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // no mobile radio
		new NetworkChangeReceiver().onReceive(app, change);
		assertNull(ShadowToast.getLatestToast());
		network(false, false);
		new NetworkChangeReceiver().onReceive(app, change);
		assertEquals("网络连接已中断", ShadowToast.getTextOfLatestToast());
		Intent notice = shadowOf(app).getNextStartedActivity();
		assertEquals(NetworkChangeActivity.class.getName(), notice.getComponent().getClassName());
		// The receiver starts the notice from the application context, not an activity, so the
		// intent must carry the new-task flag.
		assertTrue((notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
