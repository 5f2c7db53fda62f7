/*
 * Background task that builds a form map from the edited phone and email, the selected province,
 * city and area, the old and new passwords and the session id. It POSTs the map to the update
 * endpoint and parses the result status. A non-null status is posted to updateHandler with what
 * 21. A null status is handled right here and no message is sent.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;

import java.util.HashMap;
import java.util.Map;

import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;
import cn.galteria.util.ToastUtil;

/**
 *  修改用户个人信息
 *   根据用户填写信息组成Map 调用请求方法，发送请求
 */
final class ModifyDataLoader implements Runnable {
	final ModifyPersonalDataActivity activity;

	ModifyDataLoader(ModifyPersonalDataActivity activity) {
		this.activity = activity;
	}

	public final void run() {		
		//  填写个人信息  手机、E-Mail、省、市、区
		Map<String, String> dataMap = new HashMap<String, String>(); 
		dataMap.put("MobilePhone", activity.phoneEdit.getText().toString().trim()); // 修改手机
		dataMap.put("Email", activity.emailEdit.getText().toString().trim());
		dataMap.put("Province", activity.selectedProvince); //省
		dataMap.put("City", activity.selectedCity);
		dataMap.put("Country", activity.selectedArea);
		// Password fields are trimmed like the other fields, so leading or trailing spaces never
		// reach the server.
		dataMap.put("OldPassword", activity.oldPasswordEdit.getText().toString()
				.trim()); //旧密码
		dataMap.put("NewPassword", activity.newPasswordEdit.getText().toString()
				.trim());//新密码
		dataMap.put("SessionId", AppData.userInfo.getSessionId());

		String requestUrl = "http://app.registration.example:8080/api/update";
		// 发请求
		String response = HttpUtils.post(requestUrl, dataMap);
		// 解析返回值
		String err_code = JsonParser.parseResultStatus(response);
		
		Message msg;
		
		// On this path ModifyDataHandler is never reached, so the dialog is dismissed and the
		// failure toast shown here instead.
		if (err_code == null) {
			Log.e("PersonalDataActivity", "修改个人信息失败！");
			/* 修改失败 */
			activity.progressDialog.dismiss(); //关闭加载对话框
			ToastUtil.showLongToast(activity, "修改个人信息失败！"); //提示失败
		} else {
			msg = new Message();
			msg.what = 21;
			msg.obj = err_code; //【false 或者 success 】
			activity.updateHandler.sendMessage(msg);	
		}
	}
}
