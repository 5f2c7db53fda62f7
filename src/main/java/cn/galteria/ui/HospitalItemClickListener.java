/*
 * Opens the department screen for a tapped hospital, passing its id as the "hospitalId" int extra.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


/***
 * 列表项点击事件处理
 * @ClassName: HospitalItemClickListener 
 */
public final class HospitalItemClickListener implements AdapterView.OnItemClickListener {
	final SelectHospitalActivity activity;
	/***
	 * 列表项点击事件处理
	 * @param activity
	 */
	public HospitalItemClickListener(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The hospital comes from the adapter's current list, which the search watcher may have
		// narrowed, so position indexes the filtered rows and not the full list.
		int hospitalId = activity.hospitalAdapter.getHospitals().get(position).getHospitalId();
		System.out.println("id:"+ hospitalId);
		// 将数据传到DepartmentActivity
		Bundle bundle = new Bundle();
		bundle.putInt("hospitalId", hospitalId);
		
		// 传递数据并跳转
		Intent intent = new Intent(activity, DepartmentActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
}
