/*
 * Applies the result of a remove-from-favourites request posted by CancelKeepTask. Code 35
 * switches the collect button to the empty icon and its "cancle" tag. Any other code toasts
 * msg.obj.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.R;
import cn.galteria.util.ToastUtil;

/** 处理取消收藏服务请求数据及其处理后返回的结果的Handler */
final class CancelKeepHandler extends Handler {
    final DoctorIntroduceActivity activity;

    CancelKeepHandler(DoctorIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 35) { // 取消收藏成功
            activity.collectButton.setImageResource(R.drawable.collection_no);
            activity.collectButton.setTag("cancle"); // 修改标记
            ToastUtil.showLongToast(activity, "取消收藏成功！");
        } else { // 取消收藏失败
            ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
        }
        // Reached on every message, so the cancel thread is stopped and the dialog closed whatever
        // the outcome.
        activity.stopCancelThread();
        activity.loadingDialog.dismiss();
    }
}
