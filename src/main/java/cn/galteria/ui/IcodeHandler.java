/*
 * Receives IcodeRequestTask's result. Code 11 stores msg.obj as the activity's verifyCode; any
 * other code shows a fixed error. Either way the thread is stopped and the dialog dismissed.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.util.ToastUtil;

/** 处理验证信息数据及其处理后返回的结果的Handler */
final class IcodeHandler extends Handler {
    final GetBackPasswordActivity activity;

    IcodeHandler(GetBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 11) { // 成功获取验证码
            // 把验证码记录下来
            activity.verifyCode = String.valueOf(msg.obj);
            ToastUtil.showLongToast(activity, "获取验证码成功！");
        } else {
            ToastUtil.showLongToast(activity, "您输入的信息有误！");
        }
        activity.stopVerifyThread();
        activity.loadingDialog.dismiss();
    }
}
