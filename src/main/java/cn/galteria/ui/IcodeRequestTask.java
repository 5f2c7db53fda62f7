/*
 * Requests a password-reset verification code on a background thread, sending the selected id type
 * and the trimmed id number and phone. It posts the parsed code to verifyHandler.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/** 获取验证码的线程 */
final class IcodeRequestTask implements Runnable {
    final GetBackPasswordActivity activity;

    IcodeRequestTask(GetBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, String> params = new HashMap<String, String>();
        // 根据用户在身份证件下拉列表框中的选择设置身份证件类型
        params.put("IdType", String.valueOf(activity.certificateType));
        params.put("IdNum", activity.certificateEdit.getText().toString().trim());
        params.put("MobilePhone", activity.phoneEdit.getText().toString().trim());
        String returnContent = HttpUtils.post("http://api.example:8080/api/find_password_icode", params);
        String verifyCode = JsonParser.parseIcode(returnContent);
        // A null code is sent as 12 with a null obj. IcodeHandler never reads obj in that case and
        // shows its fixed message instead.
        if (verifyCode == null) { // 无法取得验证码
            Message msg = new Message();
            msg.what = 12;
            msg.obj = verifyCode;
            activity.verifyHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            // Code 11 carries the code itself, which IcodeHandler later keeps as verifyCode for
            // the reset step.
            msg.what = 11;
            msg.obj = verifyCode;
            activity.verifyHandler.sendMessage(msg);
        }
    }
}
