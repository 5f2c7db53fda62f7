/*
 * Runs on the adapter's worker thread. It posts the cancel parameters, parses the message from the
 * reply and reports to the adapter's handler: what 0 with a success text, or what 1 with an error
 * text.
 */
package cn.galteria.adapter;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

final class AppointmentCancelTask implements Runnable {
	final AppointmentAdapter adapter;

	AppointmentCancelTask(AppointmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		String params = HttpUtils.post("http://api.hospital.example:8080/api/reservation/cancel", adapter.buildCancelParams());
		String msg = JsonParser.parseMessage(params);
		// A null parse result is reported with the shared load-failure text rather than the
		// cancel-failure text.
		if (msg == null) {
			Message message = new Message();
			message.what = 1;
			message.obj = AppData.loadFailedMessage;
			adapter.handler.sendMessage(message);
			return;
		}
		if (msg.equals("success")) {
			Message message = new Message();
			message.what = 0;
			message.obj = "取消成功";
			adapter.handler.sendMessage(message);
		} else {
			Message message = new Message();
			message.what = 1;
			message.obj = "取消失败";
			adapter.handler.sendMessage(message);
		}
	}
}
