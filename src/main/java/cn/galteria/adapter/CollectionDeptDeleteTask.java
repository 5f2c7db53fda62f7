/*
 * Runs on the adapter's worker thread. It posts a delete request with the session id and
 * department id, parses the reply's message and hands it to the adapter's handler.
 */
package cn.galteria.adapter;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除科室的任务
 */
final class CollectionDeptDeleteTask implements Runnable {
	final CollectionDepartmentAdapter adapter;

	CollectionDeptDeleteTask(CollectionDepartmentAdapter adapter) {
		this.adapter = adapter;
	}

	public final void run() {
		// 设置post参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("SessionId", AppData.userInfo.getSessionId());
		paramsMap.put("FkId", String.valueOf(adapter.depId));
		// FkType 1 marks a department record; the doctor task sends 2.
		paramsMap.put("FkType", String.valueOf(1));

		// 解析json
		String json = HttpUtils.post("http://app.registration.example:8080/api/keep/delete", paramsMap);
		String message = JsonParser.parseMessage(json);

		// 设置Message
		if ("success".equals(message)) {// 成功
			Message msg = new Message();
			msg.what = 35;
			msg.obj = message;
			adapter.deleteHandler.sendMessage(msg);
		} else {// 失败
			Message msg = new Message();
			msg.what = 36;
			msg.obj = message;
			adapter.deleteHandler.sendMessage(msg);
		}
	}
}
