/*
 * Turns a doctor's per-slot schedule records into one list row per day, each with a morning cell
 * and an afternoon cell, and sends a tap on an open cell to the confirmation screen.
 * mergeSchedules fills schedules before rows are shown. getView then derives each cell's label
 * from slot presence, seats left and stop status, and ScheduleClickListener compares that label
 * text to decide whether booking is allowed.
 */
package cn.galteria.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galteria.BaseApplication;
import cn.galteria.R;
import cn.galteria.domain.Schedule;
import cn.galteria.domain.Schedule2;
import cn.galteria.ui.ConfirmAppointmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ScheduleAdapter extends BaseAdapter {

	/** 上下文 */
	Context context = null;
	private BaseApplication app=null;
	/** 排班信息 */
	List<Schedule2> schedules = null;

	public static String[] sampleDates = {"2014-3-4","2014-3-4","2014-3-4","2014-3-4","2014-3-4","2014-3-4","2014-3-4","2014-3-4"};

	/**
	 * 转成日期格式
	 */
	private static String formatDate(Date date){
		// A new formatter is made per call because SimpleDateFormat is not thread-safe. Days are
		// compared by this text, so times within a day are ignored.
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	
	/**
	 * 跳转确认预约界面，同时传递参数
	 */
	public final void openConfirmAppointment(int schId) {
		// The schedule id goes in as the int extra schId, and the activity starts from the context
		// given to the constructor.
		Bundle bundle = new Bundle();

		bundle.putInt("schId", schId);
		Intent intent = new Intent(context, ConfirmAppointmentActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	
	
	/**
	 * 合并排班
	 */
	public final void mergeSchedules(List<Schedule> schedulesSrc){
		// Folds each record into the row for its day, creating a row when none exists. Time 1
		// fills the morning fields and time 2 the afternoon fields. Rows are appended and never
		// cleared, so repeated calls merge into existing rows. Example: (day A, time 1, id 10),
		// (day A, time 2, id 11), (day B, time 1, id 12) give two rows: day A with morning 10 and
		// afternoon 11, and day B with morning 12.
		for (Schedule sch : schedulesSrc) {//遍历之前的排班表
			boolean isExit=false;// 是否已经添加过该日排班
			//1为上午班，2为下午班
			int t=sch.getTime();//标识排班时间

			String date=formatDate(sch.getDate());//日期
			
			//判断是否第一次添加排班
			if (schedules.size()==0) {
				//创建新的2号排班表对象
				Schedule2 sc=new Schedule2();
				// The empty-list case builds the first row directly; a time other than 1 or 2
				// leaves a row with only its date set.
				sc.setDate(sch.getDate());
				if (t==1) {//上午
					//时间、挂号费用、可选人数、排班ID、挂号状态
					sc.setTimeMoring(t);
					sc.setMoringPrice(sch.getPrice());
					sc.setMorningHowManyLeft(sch.getHowManyLeft());
					sc.setMorningSchId(sch.getSchId());
					sc.setMorningStatus1(sch.getStatus1());
					
				}
				else if(t==2){//下午
					sc.setTimeNoon(t);
					sc.setNoonHowManyLeft(sch.getHowManyLeft());
					sc.setNoonPrice(sch.getPrice());
					sc.setNoonSchId(sch.getSchId());
					sc.setNoonStatus1(sch.getStatus1());
				}
				schedules.add(sc);//添加到2号排班列表中
				// This skips the not-found block below, which would otherwise add a second row for
				// this record because isExit is still false.
				continue;
			}
			else {//不是第一次添加排班
				// The scan stops at the first row with the same day, and a later record for the
				// same day and half overwrites the earlier fields.
				for (int i=0;i<schedules.size(); i++) {//遍历2号排班列表
					//遍历排班日期，若有相同的，则在原对象中插入该信息，未找到则新增对象添加进列表
					if (date.equals(formatDate(schedules.get(i).getDate()))) {//判断2号列表中是否已有该日的排班
						if (t==1) {//上午
							schedules.get(i).setTimeMoring(t);
							schedules.get(i).setMoringPrice(sch.getPrice());
							schedules.get(i).setMorningHowManyLeft(sch.getHowManyLeft());
							schedules.get(i).setMorningSchId(sch.getSchId());
							schedules.get(i).setMorningStatus1(sch.getStatus1());
							isExit=true;
							break;
						} 
						else if(t==2){//下午
							schedules.get(i).setTimeNoon(t);
							schedules.get(i).setNoonHowManyLeft(sch.getHowManyLeft());
							schedules.get(i).setNoonPrice(sch.getPrice());
							schedules.get(i).setNoonSchId(sch.getSchId());
							schedules.get(i).setNoonStatus1(sch.getStatus1());
							isExit=true;
							break;
						}
						else {
							// An unknown time on an existing day is marked found so no extra row
							// is added, and the row stays unchanged.
							isExit=true;
							break;
						}
						
					}
				}
			}
			//没找到，新增一个对象添加进列表中
			if (isExit==false) {
				// No row matched the day, so a new one is appended and filled the same way as the
				// first row.
				Schedule2 sc=new Schedule2();
				sc.setDate(sch.getDate());
				if (t==1) {
					sc.setTimeMoring(t);
					sc.setMoringPrice(sch.getPrice());
					sc.setMorningHowManyLeft(sch.getHowManyLeft());
					sc.setMorningSchId(sch.getSchId());
					sc.setMorningStatus1(sch.getStatus1());
					
				}
				else if(t==2){
					sc.setTimeNoon(t);
					sc.setNoonHowManyLeft(sch.getHowManyLeft());
					sc.setNoonPrice(sch.getPrice());
					sc.setNoonSchId(sch.getSchId());
					sc.setNoonStatus1(sch.getStatus1());
				}
				schedules.add(sc);
			}
			System.out.println("listCHe------>:"+schedules);
		}
	}

	public ScheduleAdapter(Context context) {
		super();
		// Throws ClassCastException unless the application class is BaseApplication.
		app=(BaseApplication)context.getApplicationContext();
		this.context = context;
		this.schedules=new ArrayList<Schedule2>();
	}

	public final int getCount() {
		return schedules.size();
	}

	public final Object getItem(int position) {
		return schedules.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ScheduleViewHolder holder;

		Schedule2 schedule = schedules.get(position);
		System.out.println("position："+position);
		// Only a fresh view gets a holder built and stored as its tag; a recycled view returns it
		// from getTag.
		if (convertView == null) {
			holder = new ScheduleViewHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_item, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.sche_time); // 时间
			holder.morningView = (TextView) convertView.findViewById(R.id.sche_morning); // 上午
			holder.noonView = (TextView) convertView.findViewById(R.id.sche_noon); // 下午
			holder.morningFeeView = (TextView) convertView.findViewById(R.id.sche_morning_fee); // 上午费用
			holder.noonFeeView = (TextView) convertView.findViewById(R.id.sche_noon_fee); // 下午费用
			convertView.setTag(holder);
		} else {
			holder = (ScheduleViewHolder) convertView.getTag();
		}
		
		holder.timeView.setText(formatDate(schedule.getDate()));
		holder.morningFeeView.setText(schedule.getMoringPrice() + "");
		holder.noonFeeView.setText(schedule.getNoonPrice() + "");
		
		//上午
		if (schedule.getTimeMoring()==1) {
			// A morning slot exists when merging set time 1. It shows the open label 上午 in red
			// only with seats left, otherwise 满员 in gray.
			if (schedule.getMorningHowManyLeft() >0) {
				holder.morningView.setText("上午");
				holder.morningView.setBackgroundResource(R.drawable.time_red_bg);
			} else {
				holder.morningView.setText("满员");
				holder.morningView.setBackgroundResource(R.drawable.time_gray_bg);
			}
			//是否停班（停诊）
			if (schedule.getMorningStatus1()==0) {
				// 正常排班，保持上面的显示
			}
			else {
				// Any nonzero status overrides the seat label: 1 shows 停诊 and every other value
				// shows 停止, both gray.
				if (schedule.getMorningStatus1()==1) {	
					holder.morningView.setText("停诊");
				}
				else {				
					holder.morningView.setText("停止");
				}
				holder.morningView.setBackgroundResource(R.drawable.time_gray_bg);
			}
		} //上午
		else {
			holder.morningView.setText("暂无");
			holder.morningView.setBackgroundResource(R.drawable.time_gray_bg);
		}

		//下午
		if (schedule.getTimeNoon() ==2) {
			// The afternoon cell follows the same rules, keyed on time 2.
			if (schedule.getNoonHowManyLeft()>0) {
				holder.noonView.setText("下午");
				holder.noonView.setBackgroundResource(R.drawable.time_red_bg);
			} else {
				holder.noonView.setText("满员");
				holder.noonView.setBackgroundResource(R.drawable.time_gray_bg);
			}
			//判断停班与停诊
			if (schedule.getNoonStatus1()==0) {
				// 正常排班，保持上面的显示
			}
			else {
				if (schedule.getNoonStatus1()==1) {
					holder.noonView.setText("停诊");
				}
				else {				
					holder.noonView.setText("停止");
				}
				holder.noonView.setBackgroundResource(R.drawable.time_gray_bg);
			}
		} //下午
		else {
			holder.noonView.setText("暂无");
			holder.noonView.setBackgroundResource(R.drawable.time_gray_bg);
		}

		// Listeners are rebound with the current position since recycled views may show another
		// day. Each cell carries the holder as its tag so the listener can read the row's labels.
		holder.morningView.setOnClickListener(new ScheduleClickListener(this,position));
		holder.morningView.setTag(holder);

		holder.noonView.setOnClickListener(new ScheduleClickListener(this,position));
		holder.noonView.setTag(holder);
		
		return convertView;
	}
}
