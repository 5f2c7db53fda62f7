/*
 * Sends the trimmed account and password from the login form as a POST on a background thread and
 * reports the outcome to the activity's handler. A null response sends code 41. A response that
 * parses to no user sends code 8. A parsed user is sent with code 7 as obj.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.domain.UserInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/***
 * 登录验证任务线程
 * @ClassName: LoginTask 
 */
final class LoginTask implements Runnable {
	final UserLoginActivity activity;

	/***
	 * 登录验证任务线程
	 * @param activity
	 */
	LoginTask(UserLoginActivity activity) {
		this.activity = activity;
	}

	/***
	 * 验证请求线程
	 */
	public final void run() {
		// 创建Http POST请求参数
		Map<String, String> params = new HashMap<String, String>();
		// These edit texts are read on the worker thread, not on the UI thread.
		params.put("Account", activity.accountEdit.getText().toString().trim());
		params.put("Password", activity.passwordEdit.getText().toString().trim());
		
		// 执行Http POST请求
		String requestResult = HttpUtils.post("http://api.clinic.example:8080/api/login", params);
		// The login handler answers code 41 by clearing the stored name and session id, both in
		// memory and in preferences.
		if (requestResult == null) {					// 请求结果为空
			Log.e("UserLoginActivity", "用户登录失效！");
			
			Message message = new Message();			// 用户已经过期，需要重新登录
			message.what = 41;
			message.obj = null;
			activity.handler.sendMessage(message);
		} else {
			UserInfo userInfo = JsonParser.parseUserInfo(requestResult);
			if (userInfo == null) {						// 登录失败，数据解析出来为null
				Log.e("UserLoginActivity", "登陆失败！");
				
				Message message = new Message();
				message.what = 8;
				message.obj = null;
				activity.handler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = 7;
				message.obj = userInfo;					// 保存用户名和SessionId
				activity.handler.sendMessage(message);
			}
		}
	}
	
}
