/*
 * Combines a morning slot and a noon slot for the same date into one object. Each half has its own
 * slot id, time code, places left, status and price. The two halves share only Date, and their
 * fields are independent, so filling one half leaves the other half's numbers at zero.
 */
package cn.galteria.domain;

import java.util.Date;

public class Schedule2 {
	private int TimeNoon;
	private int noonSchId;
	private int noonHowManyLeft;
	private int noonStatus1;
	/**
	 * Both prices are double, matching Schedule, so a Schedule price can be copied in without
	 * conversion.
	 */
	private double noonPrice;
	private int TimeMoring;
	private int morningSchId;
	private int morningHowManyLeft;
	private int morningStatus1;
	private double moringPrice;
	/**
	 * A single date serves both halves, so a morning slot and a noon slot from different days
	 * cannot be held in the same object.
	 */
	private Date Date;
	
	public int getTimeNoon() {
		return TimeNoon;
	}
	public int getNoonSchId() {
		return noonSchId;
	}
	public int getNoonHowManyLeft() {
		return noonHowManyLeft;
	}
	public int getNoonStatus1() {
		return noonStatus1;
	}

	public int getTimeMoring() {
		return TimeMoring;
	}

	public int getMorningStatus1() {
		return morningStatus1;
	}

	public void setTimeNoon(int timeNoon) {
		TimeNoon = timeNoon;
	}

	public void setNoonSchId(int noonSchId) {
		this.noonSchId = noonSchId;
	}

	public void setNoonHowManyLeft(int noonHowManyLeft) {
		this.noonHowManyLeft = noonHowManyLeft;
	}

	public void setNoonStatus1(int noonStatus1) {
		this.noonStatus1 = noonStatus1;
	}

	public void setTimeMoring(int timeMoring) {
		TimeMoring = timeMoring;
	}

	public void setMorningStatus1(int morningStatus1) {
		this.morningStatus1 = morningStatus1;
	}

	public Date getDate() {
		return Date;
	}

	public void setDate(Date date) {
		Date = date;
	}

	public double getNoonPrice() {
		return noonPrice;
	}

	public void setNoonPrice(double noonPrice) {
		this.noonPrice = noonPrice;
	}

	public double getMoringPrice() {
		return moringPrice;
	}

	public void setMoringPrice(double moringPrice) {
		this.moringPrice = moringPrice;
	}

	public int getMorningSchId() {
		return morningSchId;
	}

	public void setMorningSchId(int morningSchId) {
		this.morningSchId = morningSchId;
	}

	public int getMorningHowManyLeft() {
		return morningHowManyLeft;
	}

	public void setMorningHowManyLeft(int morningHowManyLeft) {
		this.morningHowManyLeft = morningHowManyLeft;
	}
	
	
}
