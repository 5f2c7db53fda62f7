/*
 * Applies the login task's result on the handler's thread. Code 7 copies the name and session id
 * into the global user info, persists them and closes the login screen. Code 41 clears both values
 * in memory and in the "userInfo" preferences. Any other code shows a wrong-credentials toast.
 */
package cn.galteria.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.domain.UserInfo;
import cn.galteria.util.ToastUtil;

/***
 * 用户登录处理
 * @ClassName: UserLoginHandler 
 */
final class UserLoginHandler extends Handler {
	final UserLoginActivity activity;

	/***
	 * 用户登录处理
	 * @param activity
	 */
	UserLoginHandler(UserLoginActivity activity) {
		this.activity = activity;
	}

	/***
	 * 接收登录线程发送过来的消息
	 */
	public final void handleMessage(Message msg) {
		if (msg.what == 7) {							// 登录成功
			UserInfo userInfo = (UserInfo) msg.obj;
			AppData.userInfo.setName(userInfo.getName());			// 保存用户姓名、SessionId
			AppData.userInfo.setSessionId(userInfo.getSessionId());
			UserLoginActivity.saveUserInfo(activity);						// 保存用户SessionId
			activity.finish();
		} else if (msg.what == 41){						// 注销时清除Sesssion和用户名
			AppData.userInfo.setName(null);
			AppData.userInfo.setSessionId(null);
			
			SharedPreferences userInfo = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = userInfo.edit();
			// The values written here were just cleared, so both keys are stored as null.
			editor.putString("SessionId", AppData.userInfo.getSessionId());
			editor.putString("Name", AppData.userInfo.getName());
			editor.commit();
		} else {
			// 提示登录失败，用户账号或密码错误
			ToastUtil.showLongToast(activity, "用户名或密码错误！");
		}
		
		// This runs for every code, releasing the login thread and closing the dialog.
		activity.cancelLogin();									// 删除子线程
		activity.loadingDialog.dismiss();						// 删除等待对话框
	}
	
}
