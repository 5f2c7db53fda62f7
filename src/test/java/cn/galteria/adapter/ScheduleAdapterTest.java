/*
 * Robolectric test of ScheduleAdapter.mergeSchedules. Four schedules become one row per date, and
 * the morning and afternoon of one date share a row whatever their input order. Each row's cells
 * show the hour label, a full or stopped state, or 暂无 with a 0.0 fee when that half of the day is
 * missing.
 */
package cn.galteria.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.domain.Schedule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScheduleAdapterTest {

	/**
	 * Each date is 2030-01-10 plus day, at hour time*6. So time 1 falls at 06:00 and time 2 at
	 * 12:00, and day 2 gives 2030-01-12.
	 */
	private static Schedule schedule(int schId, int day, int time, int left, int status1, double price) {
		Schedule s = new Schedule();
		s.setSchId(schId);
		s.setDate(new GregorianCalendar(2030, 0, 10 + day, time * 6, 0).getTime()); // same date, other hours
		s.setTime(time);
		s.setHowManyLeft(left);
		s.setStatus1(status1);
		s.setPrice(price);
		return s;
	}

	/**
	 * Reads the date, morning, afternoon and both fee cells of one freshly inflated row, using a
	 * ListView as the parent for inflation.
	 */
	private static String[] row(ScheduleAdapter adapter, int position) {
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		View v = adapter.getView(position, null, parent);
		int[] ids = {R.id.sche_time, R.id.sche_morning, R.id.sche_noon, R.id.sche_morning_fee, R.id.sche_noon_fee};
		String[] texts = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			texts[i] = ((TextView) v.findViewById(ids[i])).getText().toString();
		}
		return texts;
	}

	@Test
	public void mergeSchedulesFoldsTheHalvesOfOneDate() {
		ScheduleAdapter adapter = new ScheduleAdapter(RuntimeEnvironment.getApplication());
		List<Schedule> list = new ArrayList<Schedule>(Arrays.asList(
				schedule(11, 0, 2, 0, 0, 15.0),   // afternoon first, full
				schedule(10, 0, 1, 5, 0, 50.0),   // morning of the same date
				schedule(12, 2, 1, 3, 1, 30.0),   // two days later: morning stopped (停诊)
				schedule(13, 3, 2, 4, 2, 20.0))); // afternoon stopped otherwise (停止)
		adapter.mergeSchedules(list);

		// Four inputs on three dates give three rows. The afternoon that was listed first still
		// lands in the noon slot, as schIds 10 and 11 show.
		assertEquals(3, adapter.getCount());
		assertEquals(10, adapter.schedules.get(0).getMorningSchId());
		assertEquals(11, adapter.schedules.get(0).getNoonSchId());
		assertEquals(Arrays.asList("2030-01-10", "上午", "满员", "50.0", "15.0"), Arrays.asList(row(adapter, 0)));
		assertEquals(Arrays.asList("2030-01-12", "停诊", "暂无", "30.0", "0.0"), Arrays.asList(row(adapter, 1)));
		assertEquals(Arrays.asList("2030-01-13", "暂无", "停止", "0.0", "20.0"), Arrays.asList(row(adapter, 2)));
	}
}
