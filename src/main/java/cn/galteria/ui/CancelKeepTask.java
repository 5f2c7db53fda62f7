/*
 * Sends the session id and the activity's docId to the delete endpoint on a background thread. It
 * posts the parsed reply to cancelHandler, with code 35 for "success" and 36 for anything else.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/** 请求取消收藏的线程 */
final class CancelKeepTask implements Runnable {
    final DoctorIntroduceActivity activity;

    CancelKeepTask(DoctorIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SessionId", AppData.userInfo.getSessionId());
        params.put("FkId", String.valueOf(activity.docId));
        // The same FkType of 2 as AddKeepTask, so a cancel targets exactly what an add created.
        params.put("FkType", String.valueOf(2));
        String cancelResult = HttpUtils.post("http://api.example:8080/api/keep/delete", params);
        String result = JsonParser.parseMessage(cancelResult);
        // A null parse result also takes the failure branch, because the literal is on the left of
        // equals.
        if ("success".equals(result)) { // 取消收藏成功
            Message msg = new Message();
            msg.what = 35;
            msg.obj = result;
            activity.cancelHandler.sendMessage(msg);
        } else { // 取消收藏失败
            Log.e("DoctorIntroduceActivity", "取消收藏失败！");
            Message msg = new Message();
            msg.what = 36;
            msg.obj = result;
            activity.cancelHandler.sendMessage(msg);
        }
    }
}
