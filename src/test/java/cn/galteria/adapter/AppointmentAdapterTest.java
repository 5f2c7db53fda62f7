/*
 * Robolectric tests of AppointmentAdapter. One test builds rows for seven status combinations and
 * checks each row's status text and the payment button's tag and visibility, including rows built
 * from reused views of other states. The other test clicks the button on a row the server has
 * already cancelled and expects a failure toast with the row kept.
 */
package cn.galteria.adapter;

import static cn.galteria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.TestSupport;
import cn.galteria.domain.Appointment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppointmentAdapterTest {
	/**
	 * Builds an appointment dated now from a resId, the two status fields and a paid flag of 'Y'
	 * or 'N'.
	 */
	public static Appointment appointment(int resId, int status, int status1, char paid) {
		Appointment a = new Appointment();
		a.setResId(resId);
		a.setStatus(status);
		a.setStatus1(status1);
		a.setIsPayed(paid);
		a.setDate(new Date());
		return a;
	}

	/**
	 * Renders a row as "status-text tag" and appends " hidden" when the payment button is not
	 * VISIBLE; for example, a cancelled row gives "取消 1 hidden".
	 */
	static String shown(View row) {
		View button = row.findViewById(R.id.payment_btn);
		return ((TextView) row.findViewById(R.id.payment_situation_txt)).getText() + " " + button.getTag()
				+ (button.getVisibility() == View.VISIBLE ? "" : " hidden");
	}

	@Test
	public void statusTextsAndButtonTags() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppointmentAdapter adapter = new AppointmentAdapter(activity, Arrays.asList(
				appointment(1, 1, 0, 'N'), appointment(2, 1, 1, 'N'), appointment(3, 1, 0, 'Y'),
				appointment(4, 1, 1, 'Y'), appointment(5, 2, 0, 'N'), appointment(6, 3, 0, 'Y'),
				appointment(7, 4, 0, 'N')));
		// In this list, a status1 of 1 shows 停诊 whether or not the booking is paid, and only the
		// status-1 rows keep the button visible.
		String[] expected = {"预约成功 1", "停诊 1", "等待就诊 2", "停诊 2", "取消 1 hidden", "已完成 1 hidden", "违约 1 hidden"};
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], shown(adapter.getView(i, null, null)));
		}
		// A row view handed back for reuse: a cancel button (tag "2") and a hidden one become "1" again.
		assertEquals("预约成功 1", shown(adapter.getView(0, adapter.getView(2, null, null), null)));
		assertEquals("预约成功 1", shown(adapter.getView(0, adapter.getView(4, null, null), null)));
	}

	@Test
	public void refusedCancelSaysSoAndKeepsTheRow() {
		TestSupport.freshServer();
		TestSupport.signIn();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// ResId 3 is already cancelled on the server; this list still shows it booked and paid.
		List<Appointment> list = new ArrayList<Appointment>(Arrays.asList(appointment(3, 1, 0, 'Y')));
		AppointmentAdapter adapter = new AppointmentAdapter(activity, list);
		adapter.getView(0, null, null).findViewById(R.id.payment_btn).performClick();
		// The cancel request runs on another thread, so waitFor keeps idling the main looper until
		// its toast appears.
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("取消失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, adapter.getCount());
	}
}
