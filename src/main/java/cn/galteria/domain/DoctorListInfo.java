/*
 * Pairs a list of Doctor records with a single DepartmentDetailInfo. Departments holds one object,
 * not a list, and both fields are null after the no-argument constructor.
 */
package cn.galteria.domain;

import java.util.List;

/**
 * 存储医生列表的内容
 * {"Doctors":[{就是上面单个医生的数据},...], "Departments":科室类}	
 *
 */
public class DoctorListInfo {
//	{"Doctors":[],"Departments":{}}
	private List<Doctor> Doctors;
	private DepartmentDetailInfo Departments;

	public DoctorListInfo() {
		
	}
	public List<Doctor> getDoctors() {
		return Doctors;
	}
	public DepartmentDetailInfo getDepartments() {
		return Departments;
	}
	public void setDoctors(List<Doctor> doctors) {
		Doctors = doctors;
	}
	public void setDepartments(DepartmentDetailInfo departments) {
		Departments = departments;
	}
	
	
	
}
