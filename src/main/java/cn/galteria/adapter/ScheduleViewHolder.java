/*
 * Holds the date, morning, afternoon and two fee views of one schedule row; ScheduleClickListener
 * reads the cell labels through it.
 */
package cn.galteria.adapter;

import android.widget.TextView;

final class ScheduleViewHolder {
	final ScheduleAdapter adapter;
	
	/** 日期 时间 */
	TextView timeView;
	
	/** 上午 */
	TextView morningView;
	
	/** 下午 */
	TextView noonView;
	
	/** 上午的费用 */
	TextView morningFeeView;
	
	/** 下午的费用 */
	TextView noonFeeView;
	
	ScheduleViewHolder(ScheduleAdapter adapter) {
		this.adapter = adapter;
	}
}
