/*
 * Removes a department or doctor from the collection off the UI thread. It posts the session id,
 * the FkType taken from clickState and the matching id to the delete endpoint, then sends code 35
 * or 36 with the parsed reply to cancelCollectHandler.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消收藏任务线程
 * 
 */
final class DoctorCancelCollectTask implements Runnable {
    final DoctorActivity activity;

    DoctorCancelCollectTask(DoctorActivity a) {
        activity = a;
    }
    public final void run() {

		/* 定义发送到服务器的userInfo */
		Map<String, String> infoMap = new HashMap<String, String>();
		infoMap.put("SessionId", AppData.userInfo.getSessionId());
		infoMap.put("FkType", String.valueOf(DoctorActivity.clickState));

		/* 按科室取消收藏 */
		if (DoctorActivity.clickState == 1) {
			infoMap.put("FkId", String.valueOf(activity.deptId));
		}

		/* 按医生取消收藏 */
		else {
			infoMap.put("FkId", String.valueOf(activity.collectDocId));
		}

		String result = HttpUtils.post("http://service.registration.example:8080/api/keep/delete",
				infoMap);

		result = JsonParser.parseMessage(result);

		if ("success".equals(result)) {

			/* 取消收藏成功 */
			Message msg = new Message();
			msg.what = 35;
			msg.obj = result;
			activity.cancelCollectHandler.sendMessage(msg);

		} else {
			/* 取消收藏失败 */
			Log.e("DoctorActivity", "取消收藏失败！");

			Message msg = new Message();
			msg.what = 36;
			msg.obj = result;
			activity.cancelCollectHandler.sendMessage(msg);

		}
	}
}
