/*
 * Adds a department or a doctor to the collection off the UI thread, then reports code 33 or 34
 * with the parsed reply to collectHandler.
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
 * 添加收藏任务线程
 * 
 */
final class DoctorAddCollectTask implements Runnable {
    final DoctorActivity activity;

    DoctorAddCollectTask(DoctorActivity a) {
        activity = a;
    }
    public final void run() {

		/* 定义发送到服务器的userInfo */
		Map<String, String> infoMap = new HashMap<String, String>();
		infoMap.put("SessionId", AppData.userInfo.getSessionId());
		// FkType is clickState itself. State 1 sends "1" with deptId, and any other state sends
		// its own number with collectDocId; for example, state 2 sends FkType "2" and the tapped
		// doctor's id.
		infoMap.put("FkType", String.valueOf(DoctorActivity.clickState));

		/* 按科室收藏 */
		if (DoctorActivity.clickState == 1) {
			infoMap.put("FkId", String.valueOf(activity.deptId));
		}

		/* 按医生收藏 */
		else {
			infoMap.put("FkId", String.valueOf(activity.collectDocId));
		}

		String result = HttpUtils.post("http://service.registration.example:8080/api/keeps", infoMap);

		result = JsonParser.parseMessage(result);

		// A null parse result fails this test and is reported as code 34.
		if ("success".equals(result)) {

			/* 添加收藏成功 */
			Message msg = new Message();
			msg.what = 33;
			msg.obj = result;
			activity.collectHandler.sendMessage(msg);

		} else {
			/* 添加收藏失败 */
			Log.e("DoctorActivity", "添加收藏失败！");

			Message msg = new Message();
			msg.what = 34;
			msg.obj = result;
			activity.collectHandler.sendMessage(msg);

		}
	}
}
