/*
 * Opens the department introduction screen from the doctor list, handing over the department id,
 * hospital name, department name, introduction and collected flag.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 跳转到科室介绍画面
 * 
 */
final class DepartmentIntroduceClickListener implements View.OnClickListener {
    final DoctorActivity activity;

    DepartmentIntroduceClickListener(DoctorActivity a) {
        activity = a;
    }

    public final void onClick(View view) {

		// 从科室详细信息中获取科室名称和科室简介
		String departmentName = activity.departmentDetailInfo.getDepName();
		String departmentIntro = activity.departmentDetailInfo.getDepintro();

		Bundle bundle = new Bundle();
		bundle.putString("departmentId", activity.deptId);
		bundle.putString("hospitalName", activity.hospitalName);
		bundle.putString("deptName", departmentName);

		// A null introduction is passed as an empty string, so the receiving screen gets a string
		// in both cases.
		if (departmentIntro == null) {
			bundle.putString("deptIntro", "");
		} else {
			bundle.putString("deptIntro", departmentIntro);
		}

		// 判断是否已经收藏
		bundle.putBoolean("isKeep", activity.departmentDetailInfo
				.isIsKeep());

		Intent intent = new Intent(activity, DepartmentIntroduceActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
