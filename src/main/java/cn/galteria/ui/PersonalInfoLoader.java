/*
 * Background job that fetches the signed-in user's personal details. It posts them to the
 * activity's personalInfoHandler as message 17, or sends 18 with a null payload when parsing
 * fails.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.domain.PersonalDetailInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

final class PersonalInfoLoader implements Runnable {
	final ConfirmAppointmentActivity activity;

	PersonalInfoLoader(ConfirmAppointmentActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Uses only the session id from AppData.userInfo to pick the user, so a session must exist
		// first.
		PersonalDetailInfo personal = JsonParser
				.parsePersonalDetail(HttpUtils.get("http://api.registration.example:8080/api/my_info?SessionId="
						+ AppData.userInfo.getSessionId()));
		// The handler treats every code except 17 as failure, so 18 just selects that branch.
		if (personal == null) {
			Message msg = new Message();
			msg.what = 18;
			msg.obj = null;
			activity.personalInfoHandler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 17;
			msg.obj = personal;
			activity.personalInfoHandler.sendMessage(msg);
		}
	}
}
