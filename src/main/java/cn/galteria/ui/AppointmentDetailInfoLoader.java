/*
 * Background job that fetches the signed-in user's details with a GET carrying AppData's session
 * id, parses the reply with JsonParser, and posts the result to the activity's detailInfoHandler.
 * It sends code 17 with the PersonalDetailInfo, or code 18 with a null obj when parsing returns
 * null.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.domain.PersonalDetailInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

/***
 * 加载个人详细信息
 * @ClassName: AppointmentDetailInfoLoader 
 */
final class AppointmentDetailInfoLoader implements Runnable {
	final AppointmentDetailInfoActivity activity;

	/***
	 * 加载个人详细信息
	 * @param activity
	 */
	AppointmentDetailInfoLoader(AppointmentDetailInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * The request returns its reply synchronously, so this must run on a worker thread; Android
	 * forbids network calls on the main thread.
	 */
	@Override
	public final void run() {
		// 执行Http GET请求
		String requestResult = HttpUtils.get("http://api.clinic.example:8080/api/my_info?SessionId="
				+ AppData.userInfo.getSessionId());
		PersonalDetailInfo detailInfo = JsonParser.parsePersonalDetail(requestResult);
		
		if (detailInfo == null) {
			Message message = new Message();
			message.what = 18;
			message.obj = null;
			activity.detailInfoHandler.sendMessage(message);
		} else {
			Message message = new Message();
			message.what = 17;
			message.obj = detailInfo;
			activity.detailInfoHandler.sendMessage(message);
		}
	}
	
}
