/*
 * Describes a doctor with an intro, job title and image path, plus the department and hospital the
 * doctor is listed under. Every field is stored and returned unchanged. HospitalId is the only int
 * and reads 0 until set, while every String starts as null.
 */
package cn.galteria.domain;

public class CollectionDoctorInfo {
	private String DocId; //医生id
	private String DocName; //医生姓名
	private String DocIntro; //医生介绍
	private String DocJobTitle; //医生职称
	private String DocImg; //医生头像地址
	private String DepId; //得到所有该医生的科室id
	private String DepName; //得到所有该医生的科室名称
	/**
	 * This id is an int, unlike DocId and DepId, which are Strings, so hospital ids compare with
	 * == while the other ids need equals.
	 */
	private int HospitalId; //医院id
	private String HospitalShortName; //医院名称
	public String getDocId() {
		return DocId;
	}
	public String getDocName() {
		return DocName;
	}
	public String getDocIntro() {
		return DocIntro;
	}
	public String getDocJobTitle() {
		return DocJobTitle;
	}
	public String getDocImg() {
		return DocImg;
	}
	public String getDepId() {
		return DepId;
	}
	public String getDepName() {
		return DepName;
	}
	public int getHospitalId() {
		return HospitalId;
	}
	public String getHospitalShortName() {
		return HospitalShortName;
	}
	public void setDocId(String docId) {
		DocId = docId;
	}
	public void setDocName(String docName) {
		DocName = docName;
	}
	public void setDocIntro(String docIntro) {
		DocIntro = docIntro;
	}
	public void setDocJobTitle(String docJobTitle) {
		DocJobTitle = docJobTitle;
	}
	public void setDocImg(String docImg) {
		DocImg = docImg;
	}
	public void setDepId(String depId) {
		DepId = depId;
	}
	public void setDepName(String depName) {
		DepName = depName;
	}
	public void setHospitalId(int hospitalId) {
		HospitalId = hospitalId;
	}
	public void setHospitalShortName(String hospitalShortName) {
		HospitalShortName = hospitalShortName;
	}
	
	
}
