/*
 * Main-thread receiver for the favourite-doctor loader. For message 38 it toasts the failure text.
 * For 37 it stores the list on the fragment and refreshes the adapter. After either case it stops
 * the load thread and closes the dialog.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.domain.CollectionDoctorInfo;
import cn.galteria.util.ToastUtil;

import java.util.List;

final class CollectionDoctorHandler extends Handler {
	final CollectionDoctorFragment fragment;

	CollectionDoctorHandler(CollectionDoctorFragment fragment) {
		this.fragment = fragment;
	}

	// 38: request failed, 37: favourite doctors loaded
	public void handleMessage(Message msg) {
		if (msg.what == 38) {
			String result = (String) msg.obj;
			ToastUtil.showShortToast(fragment.getActivity(), result);
		} else if (msg.what == 37) {
			fragment.doctors = (List<CollectionDoctorInfo>) msg.obj;
			// An empty list is a successful load with nothing saved, so the adapter keeps its old
			// data and a toast tells the user instead.
			if (fragment.doctors.size() != 0) {
				fragment.adapter.setDoctors(fragment.doctors);
				fragment.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showShortToast(fragment.getActivity(), "您还没有已收藏的医生");
			}

		}
		// Runs for every message code, including codes that neither branch matches.
		fragment.stopLoadThread();
		fragment.loadingDialog.dismiss();
	}
}
