/*
 * Holds a department's name and intro and whether it is kept. IsKeep is a primitive boolean, so it
 * reads false until set and can never be null.
 */
package cn.galteria.domain;

/**
 * 代表科室详细信息内容
 *
 */
public class DepartmentDetailInfo {
//	{"DepName":"心脏内科","Depintro":"科室详情","IsKeep":false}
	private String DepName; //科室名称	
	private String Depintro; //科室简介
	private boolean IsKeep; //是否已收藏
	
	
	public String getDepName() {
		return DepName;
	}
	public String getDepintro() {
		return Depintro;
	}

	public boolean isIsKeep() {
		return IsKeep;
	}
	
	public void setDepName(String depName) {
		DepName = depName;
	}
	public void setDepintro(String depintro) {
		Depintro = depintro;
	}

	public void setIsKeep(boolean isKeep) {
		IsKeep = isKeep;
	}
	
	
}
