/*
 * Runs off the UI thread to remove the current hospital from the user's collection. It posts the
 * session id and hospitalId to the delete endpoint and reduces the reply to its message text. It
 * then sends code 35 on "success" or 36 otherwise to the activity's uncollectHandler, which does
 * the UI update.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消收藏任务线程
 * 
 */
final class DepartmentCancelCollectTask implements Runnable {
    final DepartmentActivity activity;

    DepartmentCancelCollectTask(DepartmentActivity activity) {
        this.activity = activity;
	    }

    public final void run() {

	/* 定义发送到服务器的userInfo */
	Map<String, String> infoMap = new HashMap<String, String>();
	infoMap.put("SessionId", AppData.userInfo.getSessionId());
	infoMap.put("FkId", String.valueOf(activity.hospitalId));
        // FkType 0 goes with the hospital id here, while the department introduction tasks send 1
        // with a department id.
        infoMap.put("FkType", String.valueOf(0));

        String result = HttpUtils.post("http://service.registration.example:8080/api/keep/delete", infoMap);

        result = JsonParser.parseMessage(result);

        if ("success".equals(result)) {

            /* 取消收藏成功 */
            Message msg = new Message();
            msg.what = 35;
            msg.obj = result;
            activity.uncollectHandler.sendMessage(msg);

        } else {
            /* 取消收藏失败 */
            Log.e("DepartmentActivity", "取消收藏失败！");

            Message msg = new Message();
            msg.what = 36;
            msg.obj = result;
            activity.uncollectHandler.sendMessage(msg);

        }
    }
}
