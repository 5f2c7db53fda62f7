/*
 * Background task that requests the session's reservations by HTTP GET and parses the JSON into a
 * list. It posts to the activity's handler: what 25 with the list on success, or what 26 with a
 * null obj when the parser returns null. Only the null check marks a failure, so an empty list is
 * still delivered as a success with code 25.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.List;

/** 发送服务器请求，加载预约信息
 *
 */
final class AppointmentListLoader
  implements Runnable
{
  final PersonalInfoActivity activity;

  AppointmentListLoader(PersonalInfoActivity personalInfoActivity)
  {
	    this.activity = personalInfoActivity;
  }

  public final void run()
  {
    String url = "http://app.registration.example:8080/api/reservations" + "?SessionId=" + AppData.userInfo.getSessionId();
    String response = HttpUtils.get(url); //服务器返回的预约消息 Json
    
    List appointmentList = JsonParser.parseAppointmentList(response); //解析 预约列表
    //发送到 AppointmentListHandler->handleMessage 
    Message msg;
    
    if (appointmentList == null) //加载预约 失败
    {
      Log.e("PersonalInfoActivity", "获取预约列表失败！");
      msg = new Message();          //对应 Handler.handleMessage(msg)
      msg.what = 26;
      msg.obj = null;
      this.activity.handler.sendMessage(msg);
    } else { //加载预约 成功
    	
      msg = new Message();        //对应 Handler.handleMessage(msg)
      msg.what = 25;
      msg.obj = appointmentList;
      this.activity.handler.sendMessage(msg);
    }
  }
}
