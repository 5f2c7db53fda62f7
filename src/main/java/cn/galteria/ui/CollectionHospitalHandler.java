/*
 * Main-thread receiver for the favourite-hospital loader. For message 38 it toasts the failure
 * text. For 37 it stores the list and refreshes the adapter. Afterwards it stops the load thread
 * and closes the dialog.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.domain.CollectionHospitalInfo;
import cn.galteria.util.ToastUtil;

import java.util.List;

final class CollectionHospitalHandler extends Handler {
	final CollectionHospitalFragment fragment;

	CollectionHospitalHandler(CollectionHospitalFragment fragment) {
		this.fragment = fragment;
	}

	// 38: request failed, 37: favourite hospitals loaded
	public void handleMessage(Message msg) {
		if (msg.what == 38) {
			String result = (String) msg.obj;
			ToastUtil.showShortToast(fragment.getActivity(), result);
		} else if (msg.what == 37) {
			fragment.hospitals = (List<CollectionHospitalInfo>) msg.obj;
			// A successful but empty result leaves the adapter as it was and shows a "no saved
			// hospitals" toast instead.
			if (fragment.hospitals.size() != 0) {				
				fragment.adapter.setHospitals(fragment.hospitals);
				fragment.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showShortToast(fragment.getActivity(), "您还没有已收藏的医院");
			}
		}
		// Runs after either branch, and also for unmatched codes.
		fragment.stopLoadThread();
		fragment.loadingDialog.dismiss();
	}
}
