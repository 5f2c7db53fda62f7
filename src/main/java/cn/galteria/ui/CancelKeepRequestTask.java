/*
 * Removes the current hospital from favourites on a background thread, using the same fields as
 * KeepRequestTask via buildKeepParams. It posts the outcome to the fragment's handler, with code 5
 * when the parsed message is "success" and code 6 otherwise.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

/** 请求取消收藏的线程 */
final class CancelKeepRequestTask implements Runnable {
    final HospitalIntroFragment fragment;

    CancelKeepRequestTask(HospitalIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String keepResult = HttpUtils.post("http://api.example:8080/api/keep/delete", fragment.buildKeepParams());
        String result = JsonParser.parseMessage(keepResult);
        // A null parse result is sent as code 6 carrying AppData.loadFailedMessage instead of
        // null, so IntroImageHandler toasts that text.
        if (result == null) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = AppData.loadFailedMessage;
            fragment.handler.sendMessage(msg);
        } else {
            if (result.equals("success")) { // 取消收藏成功
                Message msg = new Message();
                msg.what = 5;
                msg.obj = result;
                fragment.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 6;
                msg.obj = result;
                fragment.handler.sendMessage(msg);
            }
        }
    }
}
