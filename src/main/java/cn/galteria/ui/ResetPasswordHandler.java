/*
 * Handles ResetPasswordTask's reply, which always arrives as code 13. "success" closes the
 * activity and toasts; any other text is toasted as is. Both cases stop the thread and dismiss the
 * dialog.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.util.ToastUtil;

/** 处理重置密码请求数据及其处理后返回的结果的Handler */
final class ResetPasswordHandler extends Handler {
    final GetBackPasswordActivity activity;

    ResetPasswordHandler(GetBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 13) {
            String response = String.valueOf(msg.obj);
            // response cannot be null, since String.valueOf turns a null obj into "null".
            if (response.equals("success")) { // 重置密码成功
                activity.finish(); // 关闭窗口
                ToastUtil.showShortToast(activity, "修改密码成功！");
            } else { // 重置密码失败
                ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
            }
            activity.stopSubmitThread();
            activity.loadingDialog.dismiss();
        }
    }
}
