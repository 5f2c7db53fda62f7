/*
 * Background job that fetches the signed-in user's saved doctors. It hands the list to the
 * fragment's handler as message 37, or sends 38 with the shared failure text when parsing yields
 * null.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.domain.CollectionDoctorInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.List;

final class CollectionDoctorLoader implements Runnable {
	final CollectionDoctorFragment fragment;

	CollectionDoctorLoader(CollectionDoctorFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// This request differs from the hospital one only in FkType (2 here, 0 there). The session
		// id comes from AppData.userInfo, which must be set before the thread runs.
		List<CollectionDoctorInfo> doctors = JsonParser
				.parseCollectionDoctors(HttpUtils.get("http://api.registration.example:8080/api/keeps"+"?FkType=2&SessionId="+AppData.userInfo.getSessionId()));
		if (doctors == null) {
			Message msg = new Message();
			msg.what = 38;
			msg.obj = AppData.loadFailedMessage;
			fragment.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 37;
			msg.obj = doctors;
			fragment.handler.sendMessage(msg);
		}
	}
}
