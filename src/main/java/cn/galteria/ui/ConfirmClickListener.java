/*
 * Confirm-button handler that creates the progress dialog before starting the submit thread,
 * because ConfirmAppointmentHandler dismisses that dialog.
 */
package cn.galteria.ui;

import android.view.View;

import cn.galteria.util.LoadingDialogs;

final class ConfirmClickListener implements View.OnClickListener {
	final ConfirmAppointmentActivity activity;

	ConfirmClickListener(ConfirmAppointmentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.loadingDialog = LoadingDialogs.createLoadingDialog(activity,
				"正在预约中...");
		activity.startSubmitThread();
	}
}
