/*
 * Robolectric tests of booking with a signed-in user on a reset server. They tap schedule cells on
 * the doctors screen: unavailable cells, the sign-in prompt, then a booking whose confirmation and
 * detail screens show the same data. They also cover a booking the server refuses, cancelling a
 * paid booking from its detail screen, the detail handler's text and visibility for each status,
 * and JsonParser.parseResId's results. The helpers read places left from the server, open the
 * doctors screen straight from an intent, tap a freshly built cell, and open the confirmation
 * screen once its data has loaded.
 */
package cn.galteria.ui;

import static cn.galteria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.TestSupport;
import cn.galteria.domain.AppointmentDetailInfo;
import cn.galteria.domain.Doctor;
import cn.galteria.domain.Schedule;
import cn.galteria.domain.UserInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: book a schedule, booking refused, booking detail, cancel from the detail. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
	/**
	 * Every test needs a fresh server and a signed-in user, because the detail and booking screens
	 * send the session id.
	 */
	@Before
	public void setUp() {
		TestSupport.freshServer();
		TestSupport.signIn();
	}

	/** Places left on a schedule of a department, as the server tells. */
	static int placesLeft(String dep, int schId) {
		// Walks every doctor of the department and returns the count of the first schedule with
		// this id; an unknown id fails the test.
		for (Doctor d : JsonParser.parseDoctorList(HttpUtils.get(
				"http://api.example:8080/api/doctors?DepartmentId=" + dep)).getDoctors())
			for (Schedule s : d.getSchedules())
				if (s.getSchId() == schId)
					return s.getHowManyLeft();
		throw new AssertionError("no schedule " + schId);
	}

	/** Doctor 1011's schedule (rows: day +1, +2, +3) on the doctors screen of department 101. */
	static DoctorActivity doctorScreen() {
		// Opens DoctorActivity directly with the hospital and department extras, skipping the
		// hospital and department list screens.
		Intent open = new Intent().putExtra("hospitalId", 1).putExtra("deptId", "101")
				.putExtra("hospitalName", "市一医院");
		DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class, open).setup().get();
		// Doctors load on another thread, so the first pager child appears only after they arrive.
		waitFor(() -> doctors.viewPager.getChildCount() > 0);
		return doctors;
	}

	static void tapCell(DoctorActivity doctors, int row, int cellId) {
		ListView schedule = (ListView) doctors.viewPager.getChildAt(0).findViewById(R.id.listview_schedule);
		// Builds a row from the schedule list's adapter and clicks one of its cells, so the tap
		// does not depend on the list having laid out its children.
		schedule.getAdapter().getView(row, null, schedule).findViewById(cellId).performClick();
	}

	static ConfirmAppointmentActivity confirmScreen(DoctorActivity doctors) {
		Intent next = shadowOf(doctors).getNextStartedActivity();
		ConfirmAppointmentActivity confirm = Robolectric.buildActivity(ConfirmAppointmentActivity.class, next).setup().get();
		// Waits for the phone number and the operation fee, both filled in by worker threads,
		// before the screen is used.
		waitFor(() -> confirm.phoneText.length() > 0 && confirm.operationFeeText.length() > 0);
		return confirm;
	}

	/**
	 * Appends '|' after each text, so one assertion can compare a whole screen.
	 */
	static String texts(TextView... views) {
		StringBuilder sb = new StringBuilder();
		for (TextView v : views)
			sb.append(v.getText()).append('|');
		return sb.toString();
	}

	@Test
	public void bookFromScheduleCellOpensItsDetail() {
		DoctorActivity doctors = doctorScreen();
		// Row 0's morning is full and its afternoon stopped. Each tap only toasts, so the toast
		// count reaches two.
		tapCell(doctors, 0, R.id.sche_morning); // full
		assertEquals("此排班不可用", ShadowToast.getTextOfLatestToast());
		tapCell(doctors, 0, R.id.sche_noon); // stopped
		assertEquals(2, ShadowToast.shownToastCount());
		UserInfo user = AppData.userInfo;
		// With an empty user, a bookable cell shows the 登录提示 dialog and starts nothing; the real
		// user is put back afterwards.
		AppData.userInfo = new UserInfo();
		tapCell(doctors, 1, R.id.sche_noon);
		assertEquals("登录提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(doctors).getNextStartedActivity());
		AppData.userInfo = user;

		tapCell(doctors, 1, R.id.sche_noon); // SchId 4, day +2 afternoon
		ConfirmAppointmentActivity confirm = confirmScreen(doctors);
		// The expected time is today plus two days followed by the afternoon label, which matches
		// row 1's offset.
		String when = java.time.LocalDate.now().plusDays(2) + " 下午";
		assertEquals("示例市第一人民医院|示例市中山路1号|心血管内科|王建国|" + when + "|50.0元|2.0元|张三|男|110101199003070011|13800000000|",
				texts(confirm.hospitalNameText, confirm.addressText, confirm.deptNameText, confirm.doctorNameText,
						confirm.appointTimeText, confirm.appointFeeText, confirm.operationFeeText,
						confirm.userNameText, confirm.genderText, confirm.idCardText, confirm.phoneText));
		confirm.findViewById(R.id.btn_comfirm_appointment).performClick();
		waitFor(confirm::isFinishing);
		// Booking took one place from schedule 4, leaving 9 on the server.
		assertEquals(9, placesLeft("101", 4));

		Intent next = shadowOf(confirm).getNextStartedActivity();
		// The server's new reservation id reaches the detail screen as the resId extra.
		assertEquals(7, next.getIntExtra("resId", -1));
		AppointmentDetailInfoActivity detail = Robolectric.buildActivity(AppointmentDetailInfoActivity.class, next).setup().get();
		waitFor(() -> detail.phoneText.length() > 0 && detail.payStatusText.length() > 0);
		assertEquals("示例市第一人民医院|示例市中山路1号|心血管内科|王建国|" + when + "|50.0元|2.0元|张三|男|110101199003070011|13800000000|预约成功|",
				texts(detail.hospitalNameText, detail.addressText, detail.deptNameText, detail.doctorNameText,
						detail.appointTimeText, detail.appointFeeText, detail.operationFeeText, detail.userNameText,
						detail.genderText, detail.idCardText, detail.phoneText, detail.payStatusText));
		// A fresh unpaid booking shows 预约成功 and keeps the action area visible.
		assertEquals(View.VISIBLE, detail.actionLayout.getVisibility());
	}

	@Test
	public void refusedBookingShowsServerMessage() {
		DoctorActivity doctors = doctorScreen();
		tapCell(doctors, 1, R.id.sche_morning); // SchId 3, which the user already holds
		ConfirmAppointmentActivity confirm = confirmScreen(doctors);
		confirm.findViewById(R.id.btn_comfirm_appointment).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		// The server's refusal text is shown as given, and the confirmation screen stays open
		// without starting another screen.
		assertEquals("您已预约过该排班", ShadowToast.getTextOfLatestToast());
		assertFalse(confirm.isFinishing());
		assertNull(shadowOf(confirm).getNextStartedActivity());
	}

	@Test
	public void cancelFromDetailReturnsPlaceAndOpensMyBookings() {
		PersonalInfoActivity myBookings = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		// Waits until both pages of the bookings pager exist before reading the current list.
		waitFor(() -> myBookings.pager != null && myBookings.pager.getChildCount() == 2);
		ListView current = (ListView) myBookings.findViewById(R.id.lv_current_appointment);
		current.performItemClick(current.getAdapter().getView(1, null, current), 1, 0); // ResId 2: paid, SchId 15
		AppointmentDetailInfoActivity detail = Robolectric.buildActivity(AppointmentDetailInfoActivity.class,
				shadowOf(myBookings).getNextStartedActivity()).setup().get();
		waitFor(() -> detail.payStatusText.length() > 0 && detail.phoneText.length() > 0);
		assertEquals("等待就诊", detail.payStatusText.getText().toString());
		// A paid booking shows 等待就诊 and hides the pay button, while cancel stays reachable.
		assertEquals(View.INVISIBLE, detail.payButton.getVisibility());
		detail.findViewById(R.id.btn_comfirm_pay_cancel).performClick();
		// Cancelling ends in AppointmentCancelHandler, which finishes the tracked screens; the
		// test expects the bookings screen to be among them.
		waitFor(detail::isFinishing);
		assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
		assertEquals(PersonalInfoActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(myBookings.isFinishing());
		// The server now reports status 2 for the booking, and schedule 15 has 10 places again.
		assertEquals(2, JsonParser.parseAppointmentDetail(HttpUtils.get("http://api.example:8080/api/reservation?SessionId="
				+ AppData.userInfo.getSessionId() + "&ResId=2")).getStatus());
		assertEquals(10, placesLeft("102", 15));
	}

	/** What AppointmentDetailHandler shows for each status, in an order where each visibility changes. */
	@Test
	public void detailHandlerStatusTextsAndVisibility() {
		// resId 1 only serves to load the screen. Each case then calls the handler directly with
		// code 27 and a freshly built AppointmentDetailInfo.
		AppointmentDetailInfoActivity detail = Robolectric.buildActivity(AppointmentDetailInfoActivity.class,
				new Intent().putExtra("resId", 1)).setup().get();
		waitFor(() -> detail.payStatusText.length() > 0 && detail.phoneText.length() > 0);
		// status, status1, paid -> text, action area visible, pay visible
		Object[][] cases = {
				{1, 0, 'N', "预约成功", true, true}, {1, 1, 'N', "停诊", true, false},
				{2, 0, 'N', "已取消", false, false}, {1, 0, 'Y', "等待就诊", true, false},
				{1, 1, 'Y', "停诊", true, false}, {3, 0, 'Y', "已完成", false, false},
				{4, 0, 'N', "已违约", false, false}};
		for (Object[] c : cases) {
			AppointmentDetailInfo info = new AppointmentDetailInfo();
			info.setDate(new java.util.Date());
			info.setStatus((Integer) c[0]);
			info.setStatus1((Integer) c[1]);
			info.setIsPayed((Character) c[2]);
			// Calling handleMessage directly runs it synchronously, so the views can be read
			// straight after.
			detail.detailHandler.handleMessage(Message.obtain(null, 27, info));
			// The case's contents label each assertion, so a failure names its row.
			String at = java.util.Arrays.toString(c);
			assertEquals(at, c[3], detail.payStatusText.getText().toString());
			assertEquals(at, c[4], detail.actionLayout.getVisibility() == View.VISIBLE);
			assertEquals(at, c[5], detail.payButton.getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void parseResIdBranches() {
		// parseResId returns -1 when there is no data, a non-numeric id, null, non-JSON text or a
		// refusal.
		assertEquals(7, JsonParser.parseResId("{\"success\":true,\"data\":{\"ResId\":7}}"));
		assertEquals(-1, JsonParser.parseResId("{\"success\":true,\"data\":null}"));
		assertEquals(-1, JsonParser.parseResId("{\"success\":true,\"data\":{\"ResId\":\"x\"}}"));
		assertEquals(-1, JsonParser.parseResId(null));
		assertEquals(-1, JsonParser.parseResId("<html>"));
		// Cleared first, so the last assertion proves the refusal message was copied into
		// AppData.loadFailedMessage.
		AppData.loadFailedMessage = "";
		assertEquals(-1, JsonParser.parseResId(
				"{\"success\":false,\"errorCode\":\"400\",\"message\":\"该排班已约满\",\"data\":{}}"));
		assertEquals("该排班已约满", AppData.loadFailedMessage);
	}
}
