/*
 * Starts removing one favourite hospital when its cancel button is tapped. The row index and
 * hospital id are stored on the adapter first, because the task and its handler read them from
 * there.
 */
package cn.galteria.adapter;

import android.view.View;

import cn.galteria.util.LoadingDialogs;

final class CollectionHospitalClickListener implements View.OnClickListener {
	final CollectionHospitalAdapter adapter;
	private final int position;

	CollectionHospitalClickListener(CollectionHospitalAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.selectedPosition = this.position;
		this.adapter.selectedHospitalId = this.adapter.hospitals.get(this.position).getHospitalId();
		this.adapter.startDelete();
		// The dialog is assigned after the worker starts. If the adapter was built on the UI
		// thread, the handler can only process the reply after this callback returns, so
		// progressDialog is set before it is dismissed.
		this.adapter.progressDialog = LoadingDialogs.createLoadingDialog(this.adapter.context,
				"正在取消收藏...");
	}
}
