/*
 * Drives the my-bookings screen under Robolectric against a freshly prepared server, with the test
 * account signed in. Each test opens PersonalInfoActivity through myBookings and then works the
 * screen in one of several ways: reading both list pages, switching tabs, filtering by status,
 * clicking rows and buttons, or feeding the activity's handler directly. statuses flattens a list
 * into its rows' status labels, so a whole page can be compared as one string. The spinner
 * property is set before each test builds any activity and is cleared after it, so later tests do
 * not inherit it.
 */
package cn.galteria.ui;

import static cn.galteria.TestSupport.waitFor;
import static cn.galteria.adapter.AppointmentAdapterTest.appointment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.TestSupport;
import cn.galteria.domain.Appointment;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: my bookings pages, status filter, open a booking, cancel from the list, profile/favourites. */
@RunWith(RobolectricTestRunner.class)
public class MyBookingsJobsTest {
	@Before
	public void setUp() {
		TestSupport.freshServer();
		TestSupport.signIn();
		// Robolectric's spinner otherwise reports a selection with no view; the app reads the view.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void tearDown() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** My bookings as the user opens it: main screen, 我的挂号, signed in. */
	static PersonalInfoActivity myBookings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_my_number).performClick();
		// The activity is built from the intent that MainActivity recorded for the click, so it
		// receives whatever extras the real click passes instead of an empty intent.
		PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// waitFor polls until both pager pages, current and all, are attached, so either list can
		// be found by id afterwards.
		waitFor(() -> info.pager != null && info.pager.getChildCount() == 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a layout pass
		return info;
	}

	/**
	 * Each row is built with a fresh getView call instead of being read from the ListView's
	 * children, so rows that were never laid out still count. Labels are joined by single spaces,
	 * for example "停诊 等待就诊 预约成功" for the current page.
	 */
	static String statuses(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			sb.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.payment_situation_txt)).getText()).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void myBookingsShowsCurrentAndAllPages() {
		PersonalInfoActivity info = myBookings();
		// The tab titles carry the counts, and they match the row counts checked below: 3 current
		// rows and 6 in all.
		assertEquals("当前预约(3)", info.currentRegView.getText().toString());
		assertEquals("全部预约(6)", info.totalRegView.getText().toString());
		ListView current = (ListView) info.findViewById(R.id.lv_current_appointment);
		ListView all = (ListView) info.findViewById(R.id.lv_total_appointment);
		// The current page keeps the 停诊, 等待就诊 and 预约成功 rows and drops 违约, 已完成 and 取消.
		assertEquals("停诊 等待就诊 预约成功", statuses(current));
		assertEquals("停诊 违约 已完成 取消 等待就诊 预约成功", statuses(all));
		// The expected date is LocalDate.now() plus two days, so the assertion holds on any run
		// date. The four fields are joined with | so that one mismatch prints the whole row.
		android.view.View row = current.getAdapter().getView(2, null, current); // ResId 1
		assertEquals("王建国|[主任医师]|心血管内科-示例市第一人民医院|" + java.time.LocalDate.now().plusDays(2) + " 上午",
				((TextView) row.findViewById(R.id.doctor_name_txt)).getText() + "|"
						+ ((TextView) row.findViewById(R.id.holiday_expert_txt)).getText() + "|"
						+ ((TextView) row.findViewById(R.id.department_txt)).getText() + "|"
						+ ((TextView) row.findViewById(R.id.reservation_date_txt)).getText());

		info.totalRegView.performClick();
		assertEquals(1, info.pager.getCurrentItem());
		assertEquals(Color.BLACK, info.totalRegView.getCurrentTextColor());
		assertEquals(Color.rgb(119, 119, 119), info.currentRegView.getCurrentTextColor());
		assertNotNull(info.bottomLineView.getAnimation());
		// Setting the page directly, not by clicking a title, checks that the colours follow the
		// pager's page change and not only the click.
		info.pager.setCurrentItem(0); // swipe back
		assertEquals(Color.BLACK, info.currentRegView.getCurrentTextColor());
		assertEquals(Color.rgb(119, 119, 119), info.totalRegView.getCurrentTextColor());
	}

	@Test
	public void statusFilterShowsJustThoseBookings() {
		PersonalInfoActivity info = myBookings();
		Spinner status = (Spinner) info.findViewById(R.id.appointment_status);
		// Index i holds the list expected for spinner position i: 0 shows all six, 1 only 预约成功, 2
		// the three current ones, then 取消, 已完成 and 违约 each alone.
		String[] expected = {"停诊 违约 已完成 取消 等待就诊 预约成功", "预约成功", "停诊 等待就诊 预约成功", "取消", "已完成", "违约"};
		// Positions are selected from the last back to 0, so every step really changes the
		// selection. An Android Spinner fires no selection callback when the position it already
		// has is selected again.
		for (int i = expected.length - 1; i >= 0; i--) {
			status.setSelection(i);
			// The idle lets the selection callback and the list refresh run before the list is
			// read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			assertEquals(status.getSelectedItem().toString(), expected[i],
					statuses((ListView) info.findViewById(R.id.lv_total_appointment)));
		}
	}

	@Test
	public void rowOfEitherPageOpensItsDetail() {
		PersonalInfoActivity info = myBookings();
		ListView current = (ListView) info.findViewById(R.id.lv_current_appointment);
		// Rows run newest booking first, so row 0 of the current page must open ResId 6.
		current.performItemClick(current.getChildAt(0), 0, 0);
		assertEquals(6, shadowOf(info).getNextStartedActivity().getIntExtra("resId", -1));
		ListView all = (ListView) info.findViewById(R.id.lv_total_appointment);
		// The last row of the full list is the oldest booking, ResId 1.
		all.performItemClick(all.getChildAt(5), 5, 0);
		android.content.Intent open = shadowOf(info).getNextStartedActivity();
		assertEquals(AppointmentDetailInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("resId", -1));
	}

	@Test
	public void cancelFromListRemovesTheRow() {
		PersonalInfoActivity info = myBookings();
		ListView current = (ListView) info.findViewById(R.id.lv_current_appointment);
		current.getChildAt(1).findViewById(R.id.payment_btn).performClick(); // ResId 2, paid
		// The cancel result arrives later, so waitFor polls until a toast appears.
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// With ResId 2 gone, the 预约成功 row for ResId 1 moves up to position 1.
		assertEquals("停诊 预约成功", statuses(current));
		// Child 1 now shows ResId 1, and its button tag must read "1", not the value left over
		// from the removed row.
		assertEquals("1", current.getChildAt(1).findViewById(R.id.payment_btn).getTag()); // the recycled row
		// The booking is read back from the server, which must report status 2, so the removal is
		// not only a change in the list.
		assertEquals(2, JsonParser.parseAppointmentDetail(HttpUtils.get("http://api.example:8080/api/reservation?SessionId="
				+ AppData.userInfo.getSessionId() + "&ResId=2")).getStatus());
	}

	@Test
	public void profileAndFavouritesButtons() {
		PersonalInfoActivity info = myBookings();
		// getNextStartedActivity takes each recorded intent off the queue, so each one is read
		// before the next click.
		info.findViewById(R.id.personal_data_btn).performClick();
		assertEquals(PersonalDataActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		info.findViewById(R.id.personal_collection_btn).performClick();
		assertEquals(MyCollectionActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listHandlerSplitsCurrentFromAllAndFilterByStatus() {
		PersonalInfoActivity info = myBookings();
		// Filters 1 to 4 keep the appointments whose second argument equals the filter. Filter 5
		// keeps those with 1 there and 'N' last, so ResId 2, marked 'Y', drops out.
		List<Appointment> list = new ArrayList<Appointment>(Arrays.asList(appointment(1, 1, 0, 'N'),
				appointment(2, 1, 0, 'Y'), appointment(3, 2, 0, 'N'), appointment(4, 3, 0, 'Y'),
				appointment(5, 4, 0, 'N'), appointment(6, 1, 1, 'N')));
		TotalAppointmentFragment all = (TotalAppointmentFragment) info.fragments.get(1);
		all.appointments = list;
		// Each row is a filter code followed by the expected ResIds in list order. The shown ids
		// are packed the same way, so a failure prints both arrays.
		int[][] expected = {{1, 1, 2, 6}, {2, 3}, {3, 4}, {4, 5}, {5, 1, 6}};
		for (int[] e : expected) {
			all.filterByStatus(e[0]);
			List<Appointment> shown = all.adapter.getAppointments();
			int[] ids = new int[shown.size() + 1];
			ids[0] = e[0];
			for (int i = 0; i < shown.size(); i++)
				ids[i + 1] = shown.get(i).getResId();
			assertEquals(Arrays.toString(e), Arrays.toString(ids));
		}

		// Handing the list to the handler as message 25 stores it as the history and in
		// AppData.appointments. The current list keeps ResIds 1, 2 and 6, the three with 1 as
		// their second argument.
		info.handler.handleMessage(Message.obtain(null, 25, list));
		assertEquals(list, info.app.getHistoryAppointments());
		assertEquals(list, AppData.appointments);
		assertEquals(Arrays.asList(list.get(0), list.get(1), list.get(5)), info.app.getAppointmentList());
	}
}
