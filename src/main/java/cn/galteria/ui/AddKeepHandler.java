/*
 * Applies the result of an add-to-favourites request posted by AddKeepTask. Code 33 switches the
 * activity's collect button to the filled icon and its "colloct" tag. Any other code toasts
 * msg.obj.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.R;
import cn.galteria.util.ToastUtil;

/** 处理收藏服务请求数据及其处理后返回的结果的Handler */
final class AddKeepHandler extends Handler {
    final DoctorIntroduceActivity activity;

    AddKeepHandler(DoctorIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 33) { // 收藏成功
            activity.collectButton.setImageResource(R.drawable.collection_yes);
            activity.collectButton.setTag("colloct"); // 修改标记
            ToastUtil.showLongToast(activity, "添加收藏成功！");
        } else { // 收藏失败
            ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
        }
        // Both branches reach this cleanup, so the request thread is stopped and the dialog closed
        // on success and on failure alike.
        activity.stopCollectThread();
        activity.loadingDialog.dismiss();
    }
}
