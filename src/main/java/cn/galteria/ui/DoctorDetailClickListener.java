/*
 * Opens the doctor introduction screen for one pager page. It passes the doctor's id and kept flag
 * plus the name, introduction and department text currently on screen.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.galteria.domain.Doctor;

final class DoctorDetailClickListener implements View.OnClickListener {

	private final DoctorViewHolder holder;
	private final Doctor doctor;
	final DoctorPagerAdapter adapter;

	DoctorDetailClickListener(DoctorPagerAdapter a,
			DoctorViewHolder holder, Doctor doctor) {
		this.adapter = a;
		this.holder = holder;
		this.doctor = doctor;
	}

    public void onClick(View v) {
		// The introduction is read from the view, so its text includes the 简介: label added in
		// DoctorPagerAdapter. The department name comes from the activity header.
		String docInfoText = holder.introView.getText().toString().trim();
		String docName = holder.nameView.getText().toString().trim();
		String deptName = adapter.activity.deptNameView.getText().toString()
				.trim();
		Bundle bundle = new Bundle();
		bundle.putString("docId", doctor.getDocId());
		bundle.putBoolean("isKeep", doctor.isIsKeep());
		bundle.putString("intro", docInfoText);
		bundle.putString("docName", docName);
		bundle.putString("deptName", deptName);

		Intent intent = new Intent(adapter.activity, DoctorIntroduceActivity.class);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}

}
