/*
 * Main-thread receiver for the submit thread. On message 20 it toasts the failure text. On 19 it
 * saves the new reservation id and opens AppointmentDetailInfoActivity with it, closing the
 * confirmation screen.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.galteria.util.ToastUtil;

final class ConfirmAppointmentHandler extends Handler {
	final ConfirmAppointmentActivity activity;

	ConfirmAppointmentHandler(ConfirmAppointmentActivity activity) {
		this.activity = activity;
	}

	// 20: submission failed, 19: reservation created
	public void handleMessage(Message msg) {
		if (msg.what == 20) {
			String result = (String) msg.obj;
			ToastUtil.showShortToast(activity, result);
		} else if (msg.what == 19) {
			// The runnable boxes the id as an Integer, and the cast unboxes it into the activity's
			// field before it is bundled.
			activity.resId = (Integer) msg.obj;
			Bundle bundle = new Bundle();
			bundle.putInt("resId", activity.resId);
			Intent intent = new Intent(activity,
					AppointmentDetailInfoActivity.class);

			intent.putExtras(bundle);
			activity.startActivity(intent);
			// Finishing here removes the confirmation screen from the back stack once the detail
			// screen is opened.
			activity.finish();
		}
		// Runs for every message, so cleanup also happens after a success has already called
		// finish().
		activity.stopSubmitThread();
		activity.loadingDialog.dismiss();
	}
}
