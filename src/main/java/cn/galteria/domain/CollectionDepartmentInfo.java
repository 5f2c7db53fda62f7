/*
 * Describes a department with its intro, together with the id and short name of its hospital.
 * DepId is a String while HospitalId is an int, so an unset DepId is null but an unset HospitalId
 * is 0.
 */
package cn.galteria.domain;

public class CollectionDepartmentInfo {
	private String DepId;
	private String DepName;
	private String Depintro;
	private int HospitalId;
	private String HospitalShortName;
	public String getDepId() {
		return DepId;
	}
	public String getDepName() {
		return DepName;
	}
	public String getDepintro() {
		return Depintro;
	}
	public int getHospitalId() {
		return HospitalId;
	}
	public String getHospitalShortName() {
		return HospitalShortName;
	}
	public void setDepId(String depId) {
		DepId = depId;
	}
	public void setDepName(String depName) {
		DepName = depName;
	}
	public void setDepintro(String depintro) {
		Depintro = depintro;
	}
	public void setHospitalId(int hospitalId) {
		HospitalId = hospitalId;
	}
	public void setHospitalShortName(String hospitalShortName) {
		HospitalShortName = hospitalShortName;
	}

}
