/*
 * Fetches one reservation's details on a background thread and hands the parsed result to the
 * activity's detail handler. The query uses the session id from the global user info and the
 * activity's resId. Code 27 carries the parsed detail object, and code 28 carries null.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.domain.AppointmentDetailInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

/***
 * 预约信息加载
 * @ClassName: AppointmentDetailLoader 
 */
final class AppointmentDetailLoader implements Runnable {
	final AppointmentDetailInfoActivity activity;

	/***
	 * 预约信息加载
	 * @param activity
	 */
	AppointmentDetailLoader(AppointmentDetailInfoActivity activity) {
		this.activity = activity;
	}

	/***
	 * 加载网络数据
	 */
	public final void run() {
		// 执行Http GET请求
		String requestResult = HttpUtils.get("http://api.clinic.example:8080/api/reservation?"
				+ "SessionId="+ AppData.userInfo.getSessionId() + "&ResId=" + activity.resId);
		// Only the parsed object is checked, so a null here is the one failure signal the handler
		// receives for this request.
		AppointmentDetailInfo detailInfo = JsonParser.parseAppointmentDetail(requestResult);
		
		if (detailInfo == null) {					// 加载预约信息列表失败
			Log.e("AppointmentDetailInfoActivity", "获取预约信息列表失败！");
			Message message = new Message();
			message.what = 28;
			message.obj = null;
			activity.detailHandler.sendMessage(message);
		} else {									// 加载预约信息列表成功
			Message message = new Message();
			message.what = 27;
			message.obj = detailInfo;
			activity.detailHandler.sendMessage(message);
		}
	}
	
}
