/*
 * Describes one doctor time slot: slot id, time code, date, status, price and the number of places
 * left.
 */
package cn.galteria.domain;

import java.util.Date;

/**
 * 存储医生时段的相关信息
 *
 */
public class Schedule {
	private int SchId; //时段ID
	private int Time; //时段
	private Date Date; //日期
	private int Status1; //状态
	/**
	 * The price is a double here, while the appointment classes keep Fee and Price as float.
	 * Copying this price into them narrows it and needs an explicit cast.
	 */
	private double Price; //价格
	private int HowManyLeft; //还剩下多少号
	public int getSchId() {
		return SchId;
	}
	public int getTime() {
		return Time;
	}
	public Date getDate() {
		return Date;
	}
	public int getStatus1() {
		return Status1;
	}
	public double getPrice() {
		return Price;
	}
	public int getHowManyLeft() {
		return HowManyLeft;
	}
	public void setSchId(int schId) {
		SchId = schId;
	}
	public void setTime(int time) {
		Time = time;
	}
	public void setDate(Date date) {
		Date = date;
	}
	public void setStatus1(int status1) {
		Status1 = status1;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public void setHowManyLeft(int howManyLeft) {
		HowManyLeft = howManyLeft;
	}
	
	
}
