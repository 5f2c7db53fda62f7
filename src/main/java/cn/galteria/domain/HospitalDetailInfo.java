/*
 * Holds the full detail record of one hospital: id, logo and image paths, name, type, level,
 * address, phone, intro, website, and whether it is kept. Each getter returns what its setter last
 * stored, with no checks or conversion, so the phone and website keep whatever format the caller
 * supplied.
 */
package cn.galteria.domain;

/**
 * 医院的详细信息
 */
public class HospitalDetailInfo {
	/**
	 * The only int field. It reads 0 until set, while every String field starts as null.
	 */
	private int HospitalId;
	private String Logo; //医院Logo地址
	private String HospitalName; //医院名称
	private String HospitalType; //医院类别
	private String HospitalLevel; //医院级别
	private String HospitalAddress; //医院地址
	private String HospitalTel; //医院电话
	private String HosImg; //医院图片地址
	private String HospitalIntro; //医院简介
	private String HospitalWebsite; //医院网址
	/**
	 * The getter is named isIsKeep. Under the JavaBeans rule for boolean getters, the property it
	 * exposes is named isKeep rather than keep, and setIsKeep matches that name.
	 */
	private boolean IsKeep; //表示该医院已收藏(true)/或未收藏(false)
	
	
	public int getHospitalId() {
		return HospitalId;
	}
	public String getLogo() {
		return Logo;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public String getHospitalType() {
		return HospitalType;
	}
	public String getHospitalLevel() {
		return HospitalLevel;
	}
	public String getHospitalAddress() {
		return HospitalAddress;
	}
	public String getHospitalTel() {
		return HospitalTel;
	}
	public String getHosImg() {
		return HosImg;
	}
	public String getHospitalIntro() {
		return HospitalIntro;
	}
	public String getHospitalWebsite() {
		return HospitalWebsite;
	}
	public boolean isIsKeep() {
		return IsKeep;
	}
	
	public void setHospitalId(int hospitalId) {
		HospitalId = hospitalId;
	}
	public void setLogo(String logo) {
		Logo = logo;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public void setHospitalType(String hospitalType) {
		HospitalType = hospitalType;
	}
	public void setHospitalLevel(String hospitalLevel) {
		HospitalLevel = hospitalLevel;
	}
	public void setHospitalAddress(String hospitalAddress) {
		HospitalAddress = hospitalAddress;
	}
	public void setHospitalTel(String hospitalTel) {
		HospitalTel = hospitalTel;
	}
	public void setHosImg(String hosImg) {
		HosImg = hosImg;
	}
	public void setHospitalIntro(String hospitalIntro) {
		HospitalIntro = hospitalIntro;
	}
	public void setHospitalWebsite(String hospitalWebsite) {
		HospitalWebsite = hospitalWebsite;
	}
	public void setIsKeep(boolean isKeep) {
		IsKeep = isKeep;
	}
	
	

}
