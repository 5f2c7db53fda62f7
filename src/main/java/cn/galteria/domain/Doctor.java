/*
 * Holds one doctor's id, name, title, image path, intro and kept flag, together with the doctor's
 * list of Schedule time slots.
 */
package cn.galteria.domain;

import java.util.List;

/**
 * 存储医生的相关信息
 *
 */
public class Doctor {
	private String DocId; //医生ID
	/**
	 * The getter returns this same list object and the setter stores the caller's list as is. A
	 * change made through either one is therefore seen by the other. The list is null until set.
	 */
	private List<Schedule> Schedules; //Schedule类
	private String DocJobTitle; //医生职务
	private String DocImg; //医生照片地址
	private String DocName; //医生姓名
	/**
	 * Primitive, so it reads false until set.
	 */
	private boolean IsKeep; //是否收藏
	private String DocIntro; //医生简介
	public String getDocId() {
		return DocId;
	}
	public List<Schedule> getSchedules() {
		return Schedules;
	}
	public String getDocJobTitle() {
		return DocJobTitle;
	}
	public String getDocImg() {
		return DocImg;
	}
	public String getDocName() {
		return DocName;
	}
	public boolean isIsKeep() {
		return IsKeep;
	}
	public String getDocIntro() {
		return DocIntro;
	}
	public void setDocId(String docId) {
		DocId = docId;
	}
	public void setSchedules(List<Schedule> schedules) {
		Schedules = schedules;
	}
	public void setDocJobTitle(String docJobTitle) {
		DocJobTitle = docJobTitle;
	}
	public void setDocImg(String docImg) {
		DocImg = docImg;
	}
	public void setDocName(String docName) {
		DocName = docName;
	}
	public void setIsKeep(boolean isKeep) {
		IsKeep = isKeep;
	}
	public void setDocIntro(String docIntro) {
		DocIntro = docIntro;
	}
	
	
}
