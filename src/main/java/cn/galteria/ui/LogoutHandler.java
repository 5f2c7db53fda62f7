/*
 * Handles the logout reply. Code 23 clears the stored session id and name, saves that login state,
 * opens MainActivity and finishes this screen. Every message, whatever its code, stops the logout
 * thread and dismisses the progress dialog.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.util.ToastUtil;

/**
 * 处理退出登录结果
 *
 */
final class LogoutHandler extends Handler
{

  final PersonalDataActivity activity;

  LogoutHandler(PersonalDataActivity personalDataActivity)
  {
	    this.activity = personalDataActivity;
  }

  public final void handleMessage(Message msg)
  {
    if (msg.what == 23)
    {
      ToastUtil.showLongToast(this.activity, "已退出登录！");
      AppData.userInfo.setSessionId(null);  //会话id置空
      AppData.userInfo.setName(null);
      PersonalDataActivity.saveLoginInfo(this.activity);
      Intent intent = new Intent(this.activity, MainActivity.class);
      this.activity.startActivity(intent);
      this.activity.finish();
    }
	
	this.activity.stopLogoutThread();
	this.activity.progressDialog.dismiss();
  }
}
