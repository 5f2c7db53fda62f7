/*
 * Opens the doctor screen for a tapped saved department. The hospital id, department id and
 * hospital short name are taken from the adapter row at the tapped position and passed as extras.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


/***
 * 收藏的科室点击事件
 * @ClassName: CollectionDepartmentItemClickListener 
 */
public final class CollectionDepartmentItemClickListener implements AdapterView.OnItemClickListener {
	final CollectionDepartmentFragment fragment;
	/***
	 * 常用科室点击事件
	 * @param fragment
	 */
	public CollectionDepartmentItemClickListener(CollectionDepartmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
		// The adapter's list is filled by the handler only when the loaded list is non-empty, so
		// rows exist only after a successful load.
		int hospitalId = fragment.adapter.getDepartments().get(position).getHospitalId();
		String deptId = fragment.adapter.getDepartments().get(position).getDepId();
		String hospitalName = fragment.adapter.getDepartments().get(position).getHospitalShortName();
		
		// The hospital id is stored as an int and the other two values as strings, so the receiver
		// must read each key with the matching Bundle getter.
		Bundle bundle = new Bundle();				// 将hospitalId传给下一个Activity
		bundle.putInt("hospitalId", hospitalId);
		bundle.putString("deptId", deptId);
		bundle.putString("hospitalName", hospitalName);
		
		Intent intent = new Intent(fragment.getActivity(), DoctorActivity.class);
		intent.putExtras(bundle);					// 将数据赋值到Intent中
		fragment.startActivity(intent);
	}
	
}
