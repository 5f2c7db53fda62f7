/*
 * Background task for MainActivity that requests the same my_info endpoint as PersonalDataLoader,
 * using the session id, and parses the reply. It posts to infoHandler: what 17 with the parsed
 * record, or what 18 with a null obj when the parser returns null.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.domain.PersonalDetailInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

/**
 * 加载用户得个人信息返回值
 *
 */
final class PersonalDetailLoader implements Runnable {

	final MainActivity activity;

	PersonalDetailLoader(MainActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// 发请求
		String requestUrl = "http://app.registration.example:8080/api/my_info" + "?SessionId="
				+ AppData.userInfo.getSessionId();
		String response = HttpUtils.get(requestUrl);

		PersonalDetailInfo personalDetail = JsonParser
				.parsePersonalDetail(response); // 解析json
		Message msg;

		if (personalDetail == null) {
			Log.e("MainActivity", "获取个人详细信息失败！");
			msg = new Message();
			msg.what = 18;
			msg.obj = null;
			activity.infoHandler.sendMessage(msg);
		} else {
			msg = new Message();
			msg.what = 17;
			msg.obj = personalDetail; //个人详情
			activity.infoHandler.sendMessage(msg);
		}

	}

}
