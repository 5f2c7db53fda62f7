/*
 * Holds references to one appointment row's text views and action button, whose tag
 * AppointmentClickListener reads to choose between showing details and cancelling.
 */
package cn.galteria.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder
 */
public final class AppointmentViewHolder {
	final AppointmentAdapter adapter;
	
	TextView titleView;
	
	TextView subtitleView;
	
	TextView statusView;

	TextView departmentView;
	
	TextView dateView;
	
	/** 查看详情或取消预约的按钮，由tag区分 */
	public ImageView actionButton;
	
	public AppointmentViewHolder(AppointmentAdapter adapter) {
		this.adapter = adapter;
	}
}
