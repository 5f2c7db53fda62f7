/*
 * Posts a favourite request for the activity's current hospital, sending FkType 0 with the
 * hospital id in FkId and the session id from the shared user info. The outcome goes to the
 * activity's collect handler as code 33 when the parsed server message is "success", and as code
 * 34 otherwise. The parsed message travels in obj either way.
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
 * 与服务器交互添加收藏的线程
 */
final class AddCollectTask implements Runnable {
	final DepartmentActivity activity;

	AddCollectTask(DepartmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {			
		//请求参数
		Map<String, String> param = new HashMap<String, String>();
		param.put("SessionId", AppData.userInfo.getSessionId());
		//FkId：医院Id
		param.put("FkId", String.valueOf(activity.hospitalId));
		param.put("FkType", String.valueOf(0));

		String json = HttpUtils.post("http://app.hospital.example:8080/api/keeps", param);
		//解析返回信息
		String msgStr = JsonParser.parseMessage(json);
		//成功
		if("success".equals(msgStr)){
			Message msg = new Message();
			//当前状态码为收藏成功
			msg.what=33;
			msg.obj = msgStr;
			activity.collectHandler.sendMessage(msg);
		}
		//失败
		else{
			Log.e("DepartmentActivity", "添加收藏失败！");
			Message msg = new Message();
			//当前操作状态码为添加收藏失败
			msg.what=34;
			msg.obj = msgStr;
			activity.collectHandler.sendMessage(msg);
		}
		
	}
}
