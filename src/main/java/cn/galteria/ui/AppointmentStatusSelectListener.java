/*
 * Reacts to a choice in the status spinner by comparing the selected row's text with fixed labels
 * and refreshing the fragment's list. "所有状态" installs an adapter over the full list. Each other
 * known label maps to a status code passed to filterByStatus. A label that matches none of them
 * leaves the list unchanged.
 */
package cn.galteria.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.adapter.AppointmentAdapter;

/***
 * 状态选择监听
 * @ClassName: AppointmentStatusSelectListener 
 */
public final class AppointmentStatusSelectListener implements AdapterView.OnItemSelectedListener {
	final TotalAppointmentFragment fragment;
	/***
	 * 状态选择监听
	 * @param fragment
	 */
	public AppointmentStatusSelectListener(TotalAppointmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on the spinner row view being a TextView, which holds for the simple
		// spinner item layout the fragment uses.
		TextView textView = (TextView) view;
		if (parent.getId() == R.id.appointment_status) {
			if (textView.getText().toString().equals("所有状态")) {
				fragment.adapter = new AppointmentAdapter(fragment.getActivity(), fragment.appointments);
				fragment.listView.setAdapter(fragment.adapter);
				fragment.adapter.notifyDataSetChanged();
			} else if (textView.getText().toString().equals("等待就诊")) {
				// The mapping is "等待就诊" 1, "取消" 2, "完成" 3, "违约" 4 and "预约成功" 5. Matching is by
				// exact text, so a spinner label that differs from these does nothing.
				fragment.filterByStatus(1);
			} else if (textView.getText().toString().equals("取消")) {
				fragment.filterByStatus(2);
			} else if (textView.getText().toString().equals("完成")) {
				fragment.filterByStatus(3);
			} else if (textView.getText().toString().equals("违约")) {
				fragment.filterByStatus(4);
			} else if (textView.getText().toString().equals("预约成功")) {
				fragment.filterByStatus(5);
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
