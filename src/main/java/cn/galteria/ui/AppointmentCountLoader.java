/*
 * Background task that fetches the current user's reservation count by HTTP GET, using the session
 * id from AppData, and parses the reply. It posts to the activity's numberHandler: what 31 with
 * the count, or what 32 with AppData.loadFailedMessage when the parser returns -1.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

/**
 * 获取当前登录用户的排号数
 *
 */
final class AppointmentCountLoader implements Runnable {
	final MainActivity activity;

	AppointmentCountLoader(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取当前登录用户的排号数
	 *
	 */
	public final void run() {
		//发请求
		String requestUrl = "http://app.registration.example:8080/api/reservations/current/count" + "?SessionId=" + AppData.userInfo.getSessionId();
		String response = HttpUtils.get(requestUrl);
		//解析排号数，失败时为-1
		int count = JsonParser.parseCollectionCount(response);
		
		Message msg;
		
		/* 加载失败 */
		if (count == -1) {
			Log.e("MainActivity", "获取我的排号失败！");		
			msg = new Message();
			msg.what = 32;
			msg.obj = AppData.loadFailedMessage;
			activity.numberHandler.sendMessage(msg);
		} 
		/* 加载成功 */
		else {
			msg = new Message();
			msg.what = 31;
			// The int is boxed here, and the handler turns it back into text with String.valueOf,
			// so a count of 5 is displayed as "5".
			msg.obj = count;
			activity.numberHandler.sendMessage(msg);
		}
	}
}
