/*
 * Holds the facts of a booked appointment: department, doctor, hospital, booking number, date,
 * time slot, two status codes and a payment flag. Nothing is computed here. Each getter returns
 * whatever its setter last stored, and a field that is never set keeps its Java default (null, 0
 * or the zero char).
 */
package cn.galteria.domain;

import java.util.Date;

/**
 * 存储预约列表中子项内容信息
 *
 */
public class Appointment {

	private String DepName; //科室名称
	private String DocName; //医生姓名
	private String DocJobTitle; //医生职称
	private String HospitalName; //医院名称
	private int ResId; //预约编号
	/**
	 * The field shares its name with java.util.Date. Java keeps type names and variable names
	 * apart, so this compiles, but inside the class a bare Date in an expression means the field.
	 */
	private Date Date; //预约日期
	private int Time; //时段
	private int Status1; //预约状态
	private int Status; // 该条记录状态
	private char IsPayed; //是否支付
	
	public Appointment() {
		
	}

	public String getDepName() {
		return DepName;
	}

	public String getDocName() {
		return DocName;
	}

	public String getDocJobTitle() {
		return DocJobTitle;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public int getResId() {
		return ResId;
	}

	public Date getDate() {
		return Date;
	}

	public int getTime() {
		return Time;
	}

	public int getStatus1() {
		return Status1;
	}

	public int getStatus() {
		return Status;
	}

	public char getIsPayed() {
		return IsPayed;
	}

	public void setDepName(String depName) {
		DepName = depName;
	}

	public void setDocName(String docName) {
		DocName = docName;
	}

	public void setDocJobTitle(String docJobTitle) {
		DocJobTitle = docJobTitle;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}

	public void setResId(int resId) {
		ResId = resId;
	}

	public void setDate(Date date) {
		Date = date;
	}

	public void setTime(int time) {
		Time = time;
	}

	public void setStatus1(int status1) {
		Status1 = status1;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setIsPayed(char isPayed) {
		IsPayed = isPayed;
	}

}
