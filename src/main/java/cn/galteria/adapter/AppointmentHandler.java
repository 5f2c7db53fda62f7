/*
 * Receives cancel results on the adapter's looper thread and shows the text each message carries;
 * on success it also removes the cancelled row.
 */
package cn.galteria.adapter;

import android.os.Handler;
import android.os.Message;

import cn.galteria.util.ToastUtil;

final class AppointmentHandler extends Handler {

	final AppointmentAdapter adapter;

	AppointmentHandler(AppointmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			String msg = (String) message.obj;
			ToastUtil.showShortToast(this.adapter.context, msg);
		} else if (message.what == 0) {
			String msg = (String) message.obj;
			ToastUtil.showShortToast(this.adapter.context, msg);

			// Removes the index held in adapter.position, which must still be the cancelled row's
			// index when this message arrives.
			this.adapter.appointments.remove(this.adapter.position);
			this.adapter.notifyDataSetChanged();
		}
		// These steps run after every message, whatever its code, so progressDialog must be set by
		// the time a reply is handled.
		this.adapter.stopCancel();
		this.adapter.progressDialog.dismiss();
	}
}
