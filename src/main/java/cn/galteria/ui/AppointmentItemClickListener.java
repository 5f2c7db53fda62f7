/*
 * Opens the appointment detail screen for a tapped row of the fragment's list, passing that row's
 * reservation id as the "resId" int extra.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


/***
 * 预约信息点击事件
 * @ClassName: AppointmentItemClickListener 
 */
public final class AppointmentItemClickListener implements AdapterView.OnItemClickListener {
	final TotalAppointmentFragment fragment;
	/***
	 * 预约信息点击事件
	 * @param fragment
	 */
	public AppointmentItemClickListener(TotalAppointmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
		// 传递参数
		Bundle bundle = new Bundle();
		// The row is read from the adapter's current list, not from the fragment's full list, so
		// after status filtering the position matches the row on screen.
		bundle.putInt("resId", fragment.adapter.getAppointments().get(position).getResId());
		
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(fragment.getActivity(), AppointmentDetailInfoActivity.class);
		fragment.getActivity().startActivity(intent);		// 启动
	}
	
}
