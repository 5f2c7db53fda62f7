/*
 * Background job that fetches the signed-in user's saved hospitals. It posts the list to the
 * fragment's handler as message 37, or sends 38 with the shared failure text when the parser
 * returns null.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.domain.CollectionHospitalInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.List;

final class CollectionHospitalLoader implements Runnable {
	final CollectionHospitalFragment fragment;

	CollectionHospitalLoader(CollectionHospitalFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// FkType=0 is the only difference from the doctor request, which uses 2. AppData.userInfo
		// must already hold a session when this runs.
		List<CollectionHospitalInfo> hospitals = JsonParser
				.parseCollectionHospitals(HttpUtils.get("http://api.registration.example:8080/api/keeps"+"?FkType=0&SessionId="+AppData.userInfo.getSessionId()));
		if (hospitals == null) {
			Message msg = new Message();
			msg.what = 38;
			msg.obj = AppData.loadFailedMessage;
			fragment.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 37;
			msg.obj = hospitals;
			fragment.handler.sendMessage(msg);
		}
	}
}
