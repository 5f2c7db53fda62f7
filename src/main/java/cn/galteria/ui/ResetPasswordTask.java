/*
 * Submits the id type, id number, phone, verification code and new password to the reset endpoint
 * on a background thread. It posts the parsed reply to submitHandler.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/** 重置密码的线程 */
final class ResetPasswordTask implements Runnable {
    final GetBackPasswordActivity activity;

    ResetPasswordTask(GetBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, String> params = new HashMap<String, String>();
        // 根据用户在身份证件下拉列表框中的选择设置身份证件类型
        params.put("IdType", String.valueOf(activity.certificateType));
        params.put("IdNum", activity.certificateEdit.getText().toString().trim());
        params.put("MobilePhone", activity.phoneEdit.getText().toString().trim());
        params.put("Icode", activity.verifyCodeEdit.getText().toString().trim());
        // The new password is trimmed like the other fields, so leading or trailing spaces the
        // user typed are not part of it.
        params.put("Password", activity.newPasswordEdit.getText().toString().trim());
        String returnContent = HttpUtils.post("http://api.example:8080/api/reset_password", params);
        String response = JsonParser.parseMessage(returnContent);
        // Both branches use code 13 and differ only in obj. ResetPasswordHandler therefore tells
        // success from failure by the text "success". A null reply becomes
        // AppData.loadFailedMessage.
        if (response == null) { // 请求失败
            Log.e("GetBackPasswordActivity", "请求找回密码失败！");
            Message msg = new Message();
            msg.what = 13;
            msg.obj = AppData.loadFailedMessage;
            activity.submitHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 13;
            msg.obj = response;
            activity.submitHandler.sendMessage(msg);
        }
    }
}
