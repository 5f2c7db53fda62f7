/*
 * Background task that fetches the current user's detail record by HTTP GET with the session id
 * and parses it into PersonalDetailInfo. It posts to the activity's loadHandler: what 17 with the
 * record, or what 18 with a null obj when the parser returns null. PersonalDataHandler tests only
 * for 17, so 18 lands in its toast branch.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.domain.PersonalDetailInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

/**
 *  连接服务器 ，获取接收到的数据
 *
 */
final class PersonalDataLoader
  implements Runnable
{
  final PersonalDataActivity activity;

  PersonalDataLoader(PersonalDataActivity personalDataActivity)
  {
	    this.activity = personalDataActivity;
  }

  public final void run()
  {
    String url = "http://app.registration.example:8080/api/my_info" + "?SessionId=" + AppData.userInfo.getSessionId(); //获取session的id，连接服务器，获取对应数据
    
    String response = HttpUtils.get(url); //get方法连接 服务器
    
    PersonalDetailInfo personalDetail = JsonParser.parsePersonalDetail(response); //获取返回数据，Json解析 返回数据
    
    Message msg;
    
    if (personalDetail == null)
    {
      Log.e("PersonalDataActivity", "获取个人详细信息失败！");
      msg = new Message();
      msg.what = 18;
      msg.obj = null;
      this.activity.loadHandler.sendMessage(msg);
    }
    else
    {
      msg = new Message();
      msg.what = 17;
      msg.obj = personalDetail;
      this.activity.loadHandler.sendMessage(msg);
    }
  }
}
