/*
 * Opens the doctor list for the tapped department, adding the department id and hospital name to
 * the activity's shared extras bundle.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * 点击科室条目，跳转到医生列表页面
 * 
 */
public final class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final DepartmentActivity activity;

    public DepartmentItemClickListener(DepartmentActivity activity) {
        this.activity = activity;
	    }

    /**
     * position indexes the adapter's current list, which DepartmentSearchWatcher replaces with the
     * filtered one, so it matches the row shown even while a search is active.
     */
    public final void onItemClick(AdapterView<?> parent, View view,
	    int position, long id) {

        /* 获取科室ID，用以获取医生列表 */
        String deptId = activity.adapter.getDepartments().get(position)
        		.getDepId();

        /* 获取医院名称用以显示 */
        String hospitalName = activity.hospitalNameText.getText().toString()
        		.trim();

        // These keys are written into activity.extras, not a new bundle, so whatever that bundle
        // already holds travels to DoctorActivity too.
        activity.extras.putString("deptId", deptId);
        activity.extras.putString("hospitalName", hospitalName);

        /* 用来标识是否选中条目 */
        activity.extras.putString("selectDoctorName", null);

        Intent intent = new Intent(activity, DoctorActivity.class);
        intent.putExtras(activity.extras);

        activity.startActivity(intent);
    }
}
