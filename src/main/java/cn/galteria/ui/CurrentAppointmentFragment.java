/*
 * First page of the personal-info pager, listing current appointments. Each time its view is
 * created, it reads the appointment list from the application object through the hosting
 * PersonalInfoActivity. It wraps that list in a fresh adapter and attaches a listener that opens
 * the tapped appointment's details.
 */
package cn.galteria.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.galteria.BaseApplication;
import cn.galteria.R;
import cn.galteria.adapter.AppointmentAdapter;
import cn.galteria.domain.Appointment;

import java.util.List;

/**
 * 当前预约列表碎片类
 *
 */
public final class CurrentAppointmentFragment extends Fragment  {
	private ListView listView = null;
	/**
	 * Package-visible so the item click listener can read the appointments behind a tapped row.
	 */
	AppointmentAdapter appointmentAdapter = null;
	private List<Appointment> appointments = null;

	private BaseApplication app = null;

	static CurrentAppointmentFragment newInstance() {
		CurrentAppointmentFragment f = new CurrentAppointmentFragment();
		return f;
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
	    System.out.println("c fragment oncreateView()....");
	    //查询当前预约的碎片布局
		View view = inflater.inflate(R.layout.fragment_current_appointment, container, false);
		//获取本activity
		PersonalInfoActivity pia=(PersonalInfoActivity)getActivity();
		//从应用对象里获取预约列表
		app = pia.app;
		appointments = app.getAppointmentList();
		//将页面listview与预约列表连接起来
		listView = (ListView)view.findViewById(R.id.lv_current_appointment);
		appointmentAdapter = new AppointmentAdapter(getActivity(), appointments);
		//listView的适配器设置为预约列表
		listView.setAdapter(appointmentAdapter);
		appointmentAdapter.notifyDataSetChanged();
		//按项目条目监听器
		listView.setOnItemClickListener(new CurrentAppointmentItemClickListener(CurrentAppointmentFragment.this));
		return view;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("c fragment oncreate()....");
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		System.out.println("c fragment onresume()....");
	}
}
