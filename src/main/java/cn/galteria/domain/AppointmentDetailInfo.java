/*
 * Holds the same appointment fields as Appointment, plus the registration fee, the booking price
 * and the hospital address, each with a plain getter and setter. It does not extend Appointment,
 * so the two classes share no type, and a field added to one is not carried to the other.
 */
package cn.galteria.domain;

import java.util.Date;

/**
 * 表示预约单项详细情况
 *
 */
public class AppointmentDetailInfo {
	private String DepName; //科室名称
	private String DocName; //医生姓名
	private String DocJobTitle; //医生职称
	private String HospitalName; //医院名称
	private int ResId; //预约编号
	private Date Date; //预约日期
	private int Time; //时段
	private int Status1; //预约状态
	private int Status; // 该条记录状态
	/**
	 * This is a char, not a boolean, so when unset it holds the zero char rather than any
	 * printable flag value.
	 */
	private char IsPayed; //是否支付
	/**
	 * Fee and Price are float, so amounts are held in binary floating point and a value such as
	 * 0.1 is not stored exactly. Schedule keeps its price as a double.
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
	public String getDocJobTitle() {
		return DocJobTitle;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public int getResId() {
		return ResId;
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
	public void setDocJobTitle(String docJobTitle) {
		DocJobTitle = docJobTitle;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public void setResId(int resId) {
		ResId = resId;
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
	public void setFee(float fee) {
		Fee = fee;
	}
	public void setPrice(float price) {
		Price = price;
	}
	public void setHospitalAddress(String hospitalAddress) {
		HospitalAddress = hospitalAddress;
	}
	public Date getDate() {
		return Date;
	}
	public int getTime() {
		return Time;
	}
	public void setDate(Date date) {
		Date = date;
	}
	public void setTime(int time) {
		Time = time;
	}
	
}
