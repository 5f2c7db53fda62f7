/*
 * Handles taps on a schedule row's morning or afternoon cell, telling them apart by view id and
 * reaching the row's views through the holder stored as the cell's tag.
 */
package cn.galteria.adapter;

import android.view.View;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.util.LoginDialogs;
import cn.galteria.util.ToastUtil;

public final class ScheduleClickListener implements View.OnClickListener {
	final ScheduleAdapter adapter;

	private int  position;
	public ScheduleClickListener(ScheduleAdapter adapter ,int position){
		this.adapter = adapter;
		this.position=position;
	}
	public final void onClick(View v) {
		ScheduleViewHolder holder = (ScheduleViewHolder)v.getTag();
		String date = holder.timeView.getText().toString(); 
		switch(v.getId()) {
		case R.id.sche_morning:
			// A null session id means no login, so a login prompt replaces booking.
			if(AppData.userInfo.getSessionId()!=null){
			String background= holder.morningView.getText().toString().trim();
			int schId = adapter.schedules.get(position).getMorningSchId();
			// Only the open label 上午 set by getView allows booking; full or stopped cells get a
			// short toast. The afternoon branch compares 下午 the same way, without trimming.
			if(background.equals("上午")){
			adapter.openConfirmAppointment(schId);}
			else{ToastUtil.showShortToast(adapter.context, "此排班不可用");}
			}
			else{
				LoginDialogs.showLoginPrompt(adapter.context);
			}
			break;
		case R.id.sche_noon:
			if(AppData.userInfo.getSessionId()!=null){
			String background= holder.noonView.getText().toString();
			int schId=adapter.schedules.get(position).getNoonSchId();
			if(background.equals("下午")){
			adapter.openConfirmAppointment(schId);
			}
			else{ToastUtil.showShortToast(adapter.context, "此排班不可用");}
			}
			else{LoginDialogs.showLoginPrompt(adapter.context);}
			break;
		}
	}

}
