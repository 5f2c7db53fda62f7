/*
 * Applies the outcome of DepartmentIntroduceAddCollectTask on the UI thread: code 33 switches the
 * collect button to its collected icon and "colloct" tag, and anything else toasts the server
 * message.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.R;
import cn.galteria.util.ToastUtil;

/**
 * 添加收藏处理
 * 
 */
final class DepartmentIntroduceAddCollectHandler extends Handler {
    final DepartmentIntroduceActivity activity;

    DepartmentIntroduceAddCollectHandler(DepartmentIntroduceActivity a) {
        activity = a;
    }
    @Override
	 public final void handleMessage(Message msg) {
        if (msg.what == 33) {
            /* 切换到取消收藏图标 */
            activity.collectButton.setImageResource(R.drawable.collection_yes);
            activity.collectButton.setTag("colloct");
            ToastUtil.showLongToast(activity, "添加收藏成功！");

        } else {
            ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
        }

        // Both paths end here, so the thread is stopped and the dialog closed even after a
        // failure.
        activity.stopCollectThread();
        activity.collectDialog.dismiss();
    }
}
