/*
 * Groups one hospital's detail record with its list of departments. The no-argument constructor
 * creates no list, so getDepartments returns null until setDepartments is called.
 */
package cn.galteria.domain;

import java.util.List;

/**
 * 存储科室列表的相关信息
 * {"hospital":"医院简介","departments":["科室"]}
 *
 */
public class DepartmentListInfo {
	private HospitalDetailInfo hospital;
	private List<Department> departments;
	
	public DepartmentListInfo() {
		
	}

	public HospitalDetailInfo getHospital() {
		return hospital;
	}

	public List<Department> getDepartments() {
		return departments;
	}

	public void setHospital(HospitalDetailInfo hospital) {
		this.hospital = hospital;
	}

	public void setDepartments(List<Department> departments) {
		this.departments = departments;
	}
	
	
	
	
	
	
}
