/*
 * Handles a tap on a favourite doctor's cancel button: it records the row and doctor id on the
 * adapter, starts the adapter's delete task and shows a loading dialog.
 */
package cn.galteria.adapter;

import android.view.View;

import cn.galteria.util.LoadingDialogs;

final class CollectionDoctorClickListener implements View.OnClickListener {
	private final int position;
	final CollectionDoctorAdapter adapter;

	CollectionDoctorClickListener(CollectionDoctorAdapter collectionDoctorAdapter, int position) {
		this.adapter = collectionDoctorAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The position and doctor id are stored before startDeleteTask so they are in place when
		// the task runs.
		this.adapter.selectedPosition = this.position;
		this.adapter.doctorId = this.adapter.doctors.get(this.position).getDocId();
		this.adapter.startDeleteTask();
		this.adapter.progressDialog = LoadingDialogs.createLoadingDialog(this.adapter.context, "正在取消收藏...");
	}
}
