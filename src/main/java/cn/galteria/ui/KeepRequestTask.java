/*
 * Adds the current hospital to favourites on a background thread, using buildKeepParams. It posts
 * code 3 to the fragment's handler when the parsed message is "success", and code 4 otherwise.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

/** 请求添加医院信息到我的收藏列表中的线程 */
final class KeepRequestTask implements Runnable {
    final HospitalIntroFragment fragment;

    KeepRequestTask(HospitalIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String keepsResult = HttpUtils.post("http://api.example:8080/api/keeps", fragment.buildKeepParams());
        String addResult = JsonParser.parseMessage(keepsResult);
        // A null parse result becomes code 4 with AppData.loadFailedMessage, so the user gets a
        // readable toast. Any other non-success reply is toasted as the server sent it.
        if (addResult == null) { // 收藏请求失败，显示默认的失败信息
            Message msg = new Message();
            msg.what = 4;
            msg.obj = AppData.loadFailedMessage;
            fragment.handler.sendMessage(msg);
        } else {
            if (addResult.equals("success")) { // 收藏成功
                Message msg = new Message();
                msg.what = 3;
                msg.obj = addResult;
                fragment.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 4;
                msg.obj = addResult;
                fragment.handler.sendMessage(msg);
            }
        }
    }
}
