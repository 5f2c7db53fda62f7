/*
 * Holds a hospital's id, logo path, short name, type, level, address and intro. It has the same
 * fields and accessors as Hospital but no shared parent type, so code typed for one cannot take
 * the other. A field added to one class must be added to the other by hand for them to stay alike.
 */
package cn.galteria.domain;

public class CollectionHospitalInfo {
	/**
	 * Reads 0 until set, because an int cannot be null.
	 */
	private int HospitalId;  //医院id
	private String Logo; //医院Logo地址
	private String HospitalShortName; //医院简称
	private String HospitalType; //医院类别
	private String HospitalLevel; //医院级别
	private String HospitalAddress; //医院地址
	private String HospitalIntro; //医院简介
	public int getHospitalId() {
		return HospitalId;
	}
	public String getLogo() {
		return Logo;
	}
	public String getHospitalShortName() {
		return HospitalShortName;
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
	public String getHospitalIntro() {
		return HospitalIntro;
	}
	public void setHospitalId(int hospitalId) {
		HospitalId = hospitalId;
	}
	public void setLogo(String logo) {
		Logo = logo;
	}
	public void setHospitalShortName(String hospitalShortName) {
		HospitalShortName = hospitalShortName;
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
	public void setHospitalIntro(String hospitalIntro) {
		HospitalIntro = hospitalIntro;
	}
	
	
	
}
