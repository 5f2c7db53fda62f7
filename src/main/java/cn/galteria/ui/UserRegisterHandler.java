/*
 * Shows the registration result on the handler's thread, and acts only on code 5. A "success" text
 * opens the login screen with the trimmed phone number as the "account" extra and closes this
 * screen. Any other text is shown as a toast.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.galteria.util.ToastUtil;

/***
 * 用户注册处理类
 * @ClassName: UserRegisterHandler 
 */
final class UserRegisterHandler extends Handler {
	final UserRegisterActivity activity;

	/***
	 * 用户注册处理类
	 * @param activity
	 */
	UserRegisterHandler(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 5) {				// 注册请求已返回结果
			
			System.out.println("------"+msg.obj);
				// String.valueOf turns a null obj into the text "null" instead of throwing.
				if (String.valueOf(msg.obj).equals("success")) {
					ToastUtil.showLongToast(activity, "注册成功");
	
					// 将手机号传递给登录Activity
					Bundle bundle = new Bundle();
					bundle.putString("account", activity.phoneEdit.getText().toString().trim());
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(activity, UserLoginActivity.class);
					activity.startActivity(intent);
					activity.finish();									// 销毁注册页面
				} else {
					ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
				}
				// Both branches reach this point, so the worker is released and the dialog closed
				// after either result.
				activity.cancelRegister();					// 删除异步线程
				activity.loadingDialog.dismiss();					// 加载完毕，删除对话框
		}
	}
	
}
