/*
 * Handles taps on an appointment row's action button and picks the action from the button's tag.
 * Tag "1" opens the detail screen with that appointment's resId as an int extra. Tag "2" writes
 * the row's position and resId onto AppointmentAdapter, calls its startCancel and creates a
 * loading dialog.
 */
package cn.galteria.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.galteria.ui.AppointmentDetailInfoActivity;
import cn.galteria.util.LoadingDialogs;

/**
 * 点击事件监听器
 */
final class AppointmentClickListener implements View.OnClickListener {
	final AppointmentAdapter adapter;
	private final AppointmentViewHolder holder;
	private final int position;

	AppointmentClickListener(AppointmentAdapter adapter, AppointmentViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public final void onClick(View v) {
		// The tag must be the string "1" or "2"; any other value makes the tap do nothing.
		if (holder.actionButton.getTag().equals("1")) { // 查看详情
			Bundle bundle = new Bundle();
			bundle.putInt("resId", adapter.appointments.get(position).getResId());
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(adapter.context, AppointmentDetailInfoActivity.class);
			adapter.context.startActivity(intent);

		} else if (holder.actionButton.getTag().equals("2")) { // 取消预约
			adapter.position = position; // 存储位置
			adapter.resId = adapter.appointments.get(position).getResId(); // 预约id
			adapter.startCancel();
			adapter.progressDialog = LoadingDialogs.createLoadingDialog(adapter.context, "正在取消预约...");
		}
	}
}
