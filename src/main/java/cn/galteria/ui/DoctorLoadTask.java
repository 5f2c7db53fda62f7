/*
 * Fetches the doctor list for the activity's hospital and department off the UI thread. It hands
 * the parsed DoctorListInfo to loadHandler as code 15, or an error text as code 16 when the
 * request or the parse yields null.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.domain.DoctorListInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

/**
 * 获取医生信息 任务线程
 * 
 */
final class DoctorLoadTask implements Runnable {
    final DoctorActivity activity;

    DoctorLoadTask(DoctorActivity a) {
        activity = a;
    }
    public final void run() {
        String url = "http://service.registration.example:8080/api/doctors";

	    StringBuilder sb = new StringBuilder(url);
	    // The query is built by concatenation; with hospitalId 3 and deptId 12 the URL ends in
	    // ?HospitalId=3&DepartmentId=12&SessionId= followed by the session id.
	    url = sb.append("?HospitalId=").append(activity.hospitalId)
			    .append("&DepartmentId=").append(activity.deptId)
			    .append("&SessionId=")
			    .append(AppData.userInfo.getSessionId()).toString();
	
	    String result = HttpUtils.get(url);
	
	    // The early return keeps a null body from reaching the parser.
	    if (result == null) {
		
		    /* 向handler发送不成功消息 */
		    Message msg = new Message();
		    msg.what = 16;
		    msg.obj = "获取医生列表失败";
		    activity.loadHandler.sendMessage(msg);
		
		    Log.e("DoctorActivity", "获取医生列表失败");
		    return;
	    }
	
	    /* 从json解析出医生列表信息 */
	    DoctorListInfo dli = JsonParser.parseDoctorList(result);
	
	
	    if (dli == null) {
		
		    /* 向handler发送不成功消息 */
		    Message msg = new Message();
		    msg.what = 16;
		    msg.obj = "获取医生列表失败";
		    activity.loadHandler.sendMessage(msg);
		
	    } else {
		
		    /* 向handler发送成功消息 */
		    Message msg = new Message();
		    msg.what = 15;
		    msg.obj = dli;
		    activity.loadHandler.sendMessage(msg);
	    }
	}

}
