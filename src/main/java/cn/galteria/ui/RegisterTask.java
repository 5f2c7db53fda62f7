/*
 * Collects the registration form fields on a background thread, posts them and parses the server's
 * message. A non-null message is sent to the activity's handler with code 5 whatever its text, and
 * the handler checks for "success". A null message is only logged, and the loading dialog is
 * dismissed here directly instead of through the handler.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/***
 * 注册
 * @ClassName: RegisterTask 
 */
final class RegisterTask implements Runnable {
	final UserRegisterActivity activity;

	/***
	 * 注册
	 * @param activity
	 */
	RegisterTask(UserRegisterActivity activity) {
		this.activity = activity;
	}

	/***
	 * 加载注册
	 */
	public final void run() {
		// 提交注册信息到服务器
		Map<String, String> params = new HashMap<String, String>();
		// 获取用户注册信息，
		params.put("Name", activity.realNameEdit.getText().toString().trim());
		params.put("Password", activity.passwordEdit.getText().toString().trim());
		// The certificate type is sent as its String.valueOf text form.
		params.put("IdType", String.valueOf(activity.certificateType));
		params.put("IdNum", activity.certificateNumEdit.getText().toString().trim());
		params.put("MobilePhone", activity.phoneEdit.getText().toString().trim());
		
		String email = activity.emailEdit.getText().toString().trim();
		// A blank email is put into the map as a null value instead of an empty string.
		params.put("Email", (email == null || email.equals("")) ? null : email);
		// Province, city and country are copied from activity fields as they are, without
		// trimming.
		params.put("Province", activity.province);
		params.put("City", activity.city);
		params.put("Country", activity.country);
		
		// 执行注册请求
		String requestResult = HttpUtils.post("http://api.clinic.example:8080/api/registration", params);
		
		// 解析返回的Json串，判断是否已经注册成功，并提示用户
		String result = JsonParser.parseMessage(requestResult);
		// No message is sent on this path, so the handler does not run for it.
		if (result == null) {
			Log.e("UserRegisterActivity", "请求注册失败！");
			activity.loadingDialog.dismiss();		// 销毁对话框
		} else {
			Message message = new Message();
			message.what = 5;
			message.obj = result;
			activity.handler.sendMessage(message);
		}
	}
	
	
}
