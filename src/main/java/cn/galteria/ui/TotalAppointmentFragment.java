/*
 * Shows the user's appointment history with a spinner that filters it by status. onCreateView
 * takes the history list from the application object of the hosting PersonalInfoActivity, binds it
 * to a list adapter, and wires the row click and spinner listeners. filterByStatus and the spinner
 * listener replace the adapter whenever the filter changes. The listView, adapter and appointments
 * fields are package-visible so those listeners can reach them.
 */
package cn.galteria.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import cn.galteria.BaseApplication;
import cn.galteria.R;
import cn.galteria.adapter.AppointmentAdapter;
import cn.galteria.domain.Appointment;

import java.util.ArrayList;
import java.util.List;

/***
 * 预约信息
 * @ClassName: TotalAppointmentFragment 
 */
public final class TotalAppointmentFragment extends Fragment implements View.OnClickListener{
	ListView listView = null;
	AppointmentAdapter adapter = null;
	List<Appointment> appointments = null;
	private BaseApplication app = null;
	private Spinner statusSpinner = null;
	/**
	 * The status listener matches these exact strings, so a label here reaches a filter only if
	 * the listener compares against the same text.
	 */
	private String[] statusNames = new String[] {"所有状态", "预约成功", "等待就诊", "取消", "完成", "违约"};
	private ArrayAdapter<String> spinnerAdapter;
	
	/***
	 * 预约信息
	 * @return
	 */
	static TotalAppointmentFragment newInstance() {
		return new TotalAppointmentFragment();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("taotal f oncreateView() ");
		View view =  inflater.inflate(R.layout.fragment_total_appointment,	container, false);
		
		// The cast requires the host activity to be PersonalInfoActivity.
		app = ((PersonalInfoActivity)getActivity()).app;
		appointments = app.getHistoryAppointments();
		
		statusSpinner = (Spinner) view.findViewById(R.id.appointment_status);
		listView = (ListView) view.findViewById(R.id.lv_total_appointment);
		adapter = new AppointmentAdapter(getActivity(), appointments);// 创建适配器
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AppointmentItemClickListener(this));
		
		// 绑定Spinner（spinner中有各种状态）
		spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, statusNames);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(spinnerAdapter);
		statusSpinner.setOnItemSelectedListener(new AppointmentStatusSelectListener(this));
		return view;
	}
	
	/***
	 * 根据预约状态过滤
	 * @param status	状态：（1-等待就诊，2-取消，3-完成，4-违约，5-预约成功且未支付）
	 */
	public final void filterByStatus(int status) {
		// Each call builds a new list from the full appointments list, so filters never stack. For
		// example, choosing "取消" and then "完成" shows the status 3 rows, not an empty set.
		List<Appointment> tmpAppts = new ArrayList<Appointment>();
		for (Appointment tmp : appointments) {
			// Status 5 is not a stored status value. It selects entries with status 1 whose
			// isPayed flag is 'N', so an unpaid waiting appointment appears under both 1 and 5.
			if (status == 5) {
				if (tmp.getIsPayed() == 'N' && tmp.getStatus() == 1) {
					tmpAppts.add(tmp);
				}
			} else {
				if (tmp.getStatus() == status) {
					tmpAppts.add(tmp);
				}
			}
		}
		
		// The adapter field is reassigned, so the item click listener reads positions from the
		// filtered list.
		adapter = new AppointmentAdapter(getActivity(), tmpAppts);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onClick(View v) {
	}

}
