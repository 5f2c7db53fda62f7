/*
 * Application subclass that keeps hospital details, the booking in progress, and the current and
 * past appointment lists for as long as the app process lives. Code reaches it by casting
 * getApplicationContext(), as ScheduleAdapter's constructor does. That cast only works when the
 * manifest names this class as the application.
 */
package cn.galteria;

import android.app.Application;

import cn.galteria.domain.Appointment;
import cn.galteria.domain.HospitalDetailInfo;
import cn.galteria.domain.RegisterInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
	public HospitalDetailInfo hospitalDetailInfo = new HospitalDetailInfo(); // 医院信息
	public RegisterInfo registerInfo = new RegisterInfo(); // 预约信息
	public List<Appointment> appointmentList = new ArrayList<Appointment>(); // 预约列表
	public List<Appointment> historyAppointments = new ArrayList<Appointment>(); // 历史预约列表
	public final HospitalDetailInfo getHospitalDetailInfo() {
		return hospitalDetailInfo;
	}
	public final void setHospitalDetailInfo(HospitalDetailInfo hospitalDetailInfo) {
		this.hospitalDetailInfo = hospitalDetailInfo;
		System.out.println("set方法被调用.....");
	}
	/**
	 * The new list's size is logged at once, so passing null throws a NullPointerException here.
	 */
	public final void setAppointmentList(List<Appointment> appointmentList) {
		this.appointmentList = appointmentList;
		System.out.println("当前预约列表的长度:"+this.appointmentList.size());
	}
	public final List<Appointment> getAppointmentList() {
		return appointmentList;
	}
	public final void setHistoryAppointments(List<Appointment> historyAppointments) {
		this.historyAppointments = historyAppointments;
	}
	public final List<Appointment> getHistoryAppointments() {
		return historyAppointments;
	}
}
