/*
 * Holds the hospital-side facts of one appointment: department, doctor, hospital name and address,
 * date, time slot, fee and price. It has no id, status or payment fields. Each getter returns what
 * its setter stored.
 */
package cn.galteria.domain;

import java.util.Date;

/**
 * 表示预约单项中除医院名称外跟医院有关详细信息
 *
 */
public class AppointmentHosInfo {
	private String DepName; //科室名称
	private String DocName; //医生姓名
	private String HospitalName; //医院名称
	private Date Date; //预约日期
	private int Time; //时段
	/**
	 * Fee and Price are kept as separate float values, and nothing in this class adds them into a
	 * total.
	 */
	private float Fee; //挂号费
	private float Price; //预约费
	private String HospitalAddress; //医院地址
	public String getDepName() {
		return DepName;
	}
	public String getDocName() {
		return DocName;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public Date getDate() {
		return Date;
	}
	public int getTime() {
		return Time;
	}
	public float getFee() {
		return Fee;
	}
	public float getPrice() {
		return Price;
	}
	public String getHospitalAddress() {
		return HospitalAddress;
	}
	public void setDepName(String depName) {
		DepName = depName;
	}
	public void setDocName(String docName) {
		DocName = docName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public void setDate(Date date) {
		Date = date;
	}
	public void setTime(int time) {
		Time = time;
	}
	public void setFee(float fee) {
		Fee = fee;
	}
	public void setPrice(float price) {
		Price = price;
	}
	public void setHospitalAddress(String hospitalAddress) {
		HospitalAddress = hospitalAddress;
	}
	
	
}
