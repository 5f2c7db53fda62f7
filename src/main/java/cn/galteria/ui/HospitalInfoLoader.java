/*
 * Background job that loads the details of one schedule slot. It posts them to the activity's
 * hospitalInfoHandler as message 39, or sends 40 with no payload when parsing yields null.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.domain.AppointmentHosInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

final class HospitalInfoLoader implements Runnable {
	final ConfirmAppointmentActivity activity;

	HospitalInfoLoader(ConfirmAppointmentActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// The slot is chosen by activity.schId and the request carries the current session id, so
		// both must be set before the thread starts.
		AppointmentHosInfo hosInfo = JsonParser
				.parseAppointmentHospital(HttpUtils.get("http://api.registration.example:8080/api/schedule?SessionId="
						+ AppData.userInfo.getSessionId()
						+ "&SchId="
						+ activity.schId));
		// The handler only checks for 39, so the 40 code here simply lands in its failure branch.
		if (hosInfo == null) {
			Message msg = new Message();
			msg.what = 40;
			msg.obj = null;
			activity.hospitalInfoHandler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 39;
			msg.obj = hosInfo;
			activity.hospitalInfoHandler.sendMessage(msg);
		}
	}
}
