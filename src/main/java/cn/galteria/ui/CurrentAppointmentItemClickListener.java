/*
 * Opens the appointment detail screen for a tapped row, passing that appointment's record id as an
 * int extra under "resId".
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


/**
 * 监听预约项目的点击事件
 */
public final class CurrentAppointmentItemClickListener implements AdapterView.OnItemClickListener {
	//查询当前预约的碎片界面
	final CurrentAppointmentFragment fragment;
	/**
	 * 构造函数，需要CurrentAppointmentFragment的实例
	 * @param appointmentFragment
	 */
	public CurrentAppointmentItemClickListener(CurrentAppointmentFragment appointmentFragment) {
		this.fragment = appointmentFragment;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//bundle用来存放resId，索引，类似变量名称
		Bundle bundle = new Bundle();
		//resId 预约记录Id。
		//从预约列表中获得预约对象，再取中resId
		int resId =  fragment.appointmentAdapter.getAppointments().get(position).getResId();
		//添加一条name为"resId"，值为resId的整形数据
		bundle.putInt("resId", resId);
		//创建一个意图对象，所有组件之间的通讯都在Intent中传递
		Intent intent = new Intent();
		//将bundle对象捆绑到intent中
		intent.putExtras(bundle);
		//将本context与目标类绑定起来，表示intent将被发送到哪
		intent.setClass(fragment.getActivity(), AppointmentDetailInfoActivity.class);
		//启动预约详情页面的activity。
		fragment.getActivity().startActivity(intent);
	}	
}
