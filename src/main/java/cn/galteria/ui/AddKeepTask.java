/*
 * Sends the session id and the activity's docId to the favourites endpoint on a background thread.
 * It then posts the parsed reply to the activity's collectHandler, with code 33 for "success" and
 * 34 for anything else.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/** 请求添加医生信息到我的收藏列表中的线程 */
final class AddKeepTask implements Runnable {
    final DoctorIntroduceActivity activity;

    AddKeepTask(DoctorIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SessionId", AppData.userInfo.getSessionId());
        params.put("FkId", String.valueOf(activity.docId));
        // FkType is fixed at 2 here, while HospitalIntroFragment.buildKeepParams sends 0 in the
        // same field.
        params.put("FkType", String.valueOf(2));
        String addResult = HttpUtils.post("http://api.example:8080/api/keeps", params);
        String result = JsonParser.parseMessage(addResult);
        // The constant-first equals lets a null parse result fall into the failure branch. There
        // String.valueOf in AddKeepHandler shows the null obj as the text "null".
        if ("success".equals(result)) { // 添加收藏医生信息成功
            Message msg = new Message();
            msg.what = 33;
            msg.obj = result;
            activity.collectHandler.sendMessage(msg);
        } else { // 收藏失败
            Log.e("DoctorIntroduceActivity", "添加收藏失败！");
            Message msg = new Message();
            msg.what = 34;
            msg.obj = result;
            activity.collectHandler.sendMessage(msg);
        }
    }
}
