/*
 * Sends the delete request for selectedHospitalId with the current session and maps the parsed
 * reply to a handler message. It sends 35 when the reply equals "success" and 36 otherwise, with
 * the reply text as the message object.
 */
package cn.galteria.adapter;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

final class CollectionHospitalDeleteTask implements Runnable {
	final CollectionHospitalAdapter adapter;

	CollectionHospitalDeleteTask(CollectionHospitalAdapter collectionHospitalAdapter) {
		this.adapter = collectionHospitalAdapter;
	}

	@Override
	public final void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("SessionId", AppData.userInfo.getSessionId());
		// The id is sent as decimal text, so hospital id 17 becomes FkId "17".
		map.put("FkId", String.valueOf(this.adapter.selectedHospitalId));
		map.put("FkType", String.valueOf(0));
		 
		String result = JsonParser.parseMessage(HttpUtils.post(
				"http://api.hospital.example:8080/api/keep/delete", map));
		// Calling equals on the literal sends a null reply to the 36 branch instead of throwing.
		if ("success".equals(result)) {
			Message message = new Message();
			message.what = 35;
			message.obj = result;
			this.adapter.handler.sendMessage(message);
		} else {
			Message message = new Message();
			message.what = 36;
			message.obj = result;
			this.adapter.handler.sendMessage(message);
		}
	}
}
