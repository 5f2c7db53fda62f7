/*
 * Runs on a background thread to post the reservation form from activity.buildParams() and sends
 * the parsed reservation id to the activity's confirmHandler.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

final class AppointmentSubmitRunnable implements Runnable {
	final ConfirmAppointmentActivity activity;

	AppointmentSubmitRunnable(ConfirmAppointmentActivity activity) {
		this.activity = activity;
	}

	public void run() {
		int resId = JsonParser.parseResId(HttpUtils.post(
				"http://api.registration.example:8080/api/reservations", activity.buildParams()));
		// The parser's -1 means failure: message 20 carries the shared failure text, and message
		// 19 carries the boxed id.
		if (resId == -1) {
			Message msg = new Message();
			msg.what = 20;
			msg.obj = AppData.loadFailedMessage;
			activity.confirmHandler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 19;
			msg.obj = resId;
			activity.confirmHandler.sendMessage(msg);
		}
	}
}
