/*
 * Posts a cancellation request on a background thread, using parameters built by the owning
 * activity, and reports the outcome to that activity's cancel handler as a Message. A reply of
 * "success" is sent with code 100. A null parsed result and any other reply are both sent with
 * code 101 and a failure text as obj.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

/***
 * 取消预约
 * @ClassName: AppointmentCancelTask 
 */
final class AppointmentCancelTask implements Runnable {
	final AppointmentDetailInfoActivity activity;

	/***
	 * 取消预约
	 * @param activity
	 */
	AppointmentCancelTask(AppointmentDetailInfoActivity activity) {
		this.activity = activity;
	}

	/***
	 * 取消预约
	 */
	public final void run() {
		String cancelRequestResult = JsonParser.parseMessage(HttpUtils.post(	// 解析得到结果
				"http://api.clinic.example:8080/api/reservation/cancel", activity.buildParams()));

		// When the parsed result is null, the message carries the shared load-failure text instead
		// of the cancel-failure text.
		if (cancelRequestResult == null) {											// 请求失败
			Message message = new Message();
			message.what = 101;
			message.obj = AppData.loadFailedMessage;
			activity.cancelHandler.sendMessage(message);
		} else if (cancelRequestResult.equals("success")) {							// 取消成功
			Message message = new Message();
			message.what = 100;														// 取消预约
			message.obj = "取消成功";												// 绑定数据
			activity.cancelHandler.sendMessage(message);							// 发送到主线程
		} else {																	// 取消失败
			Message message = new Message();
			message.what = 101;
			message.obj = "取消失败";
			activity.cancelHandler.sendMessage(message);
		}
	}
	
}
