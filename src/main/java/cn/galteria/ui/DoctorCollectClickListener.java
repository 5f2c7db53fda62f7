package cn.galteria.ui;

import android.view.View;

import cn.galteria.R;
import cn.galteria.AppData;
import cn.galteria.domain.Doctor;
import cn.galteria.util.LoadingDialogs;
import cn.galteria.util.LoginDialogs;

/**
 * Handles a tap on a doctor page's collect icon, with one listener per page bound to that page's
 * holder and doctor. It records the holder and doctor id on the adapter and activity. It then
 * either prompts login or starts the add or cancel thread, according to the icon's tag.
 */
final class DoctorCollectClickListener implements View.OnClickListener {

	private final DoctorViewHolder holder;
	private final Doctor doctor;
	final DoctorPagerAdapter adapter;

	DoctorCollectClickListener(DoctorPagerAdapter adapter, DoctorViewHolder holder,
			Doctor doctor) {
		this.adapter = adapter;
		this.holder = holder;
		this.doctor = doctor;
	}

    public void onClick(View v) {

    switch (v.getId()) {
    case R.id.doc_item_iv_collection:
	// Stored before the login check, so the handlers' markCollected or markNotCollected acts on
	// this page and the tasks send this doctor's id.
	adapter.holder = holder;
	adapter.activity.collectDocId = doctor.getDocId();

	/* 如果用户没有登录，显示登录对话框 */
	if (AppData.userInfo.getSessionId() == null) {
		LoginDialogs.showLoginPrompt(adapter.activity);
	}

	/* 如果用户已经登录，弹出提交收藏界面 */
	else {
	    DoctorActivity.clickState = 2;

	    if (holder.collectView.getTag().equals("cancle")) {
		adapter.activity.collectDialog = LoadingDialogs
			.createLoadingDialog(adapter.activity,
				"正在添加收藏...");
		adapter.activity.startCollectThread();
	    }

	    /* 医生状态为取消收藏 */
	    else if (holder.collectView.getTag().equals(
	    		"colloct")) {

		adapter.activity.collectDialog = LoadingDialogs
			.createLoadingDialog(adapter.activity,
				"正在取消收藏...");
		adapter.activity.startCancelCollectThread();
	    }
	}
	break;
    default:
	break;
    }
    }

}
