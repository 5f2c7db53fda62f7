/*
 * Background task that posts the session id to the logout endpoint and parses the reply's message
 * text. It sends whatever parseMessage returns to logoutHandler with what 23, so the handler
 * treats every reply as a completed logout.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出登录
 *
 */
final class LogoutRunnable
  implements Runnable
{
  final PersonalDataActivity activity;

  LogoutRunnable(PersonalDataActivity personalDataActivity)
  {
	 this.activity = personalDataActivity;
  }

  public final void run()
  {
    Map<String, String> dataMap = new HashMap<String, String>();
    
    String requestUrl = "http://app.registration.example:8080/api/logout";  //指定 发送服务器
    dataMap.put("SessionId", AppData.userInfo.getSessionId());//用户session的id，
    
    String response = HttpUtils.post(requestUrl, dataMap);//用户session的id  作为参数，发送请求
    
    String msg = JsonParser.parseMessage(response);
    
    Message message = new Message();
    message.what = 23;
    message.obj = msg;
    
    this.activity.logoutHandler.sendMessage(message);
  }
}
