/*
 * Applies the outcome of DepartmentIntroduceCancelCollectTask on the UI thread. Code 35 restores
 * the not-collected icon and the "cancle" tag that the add flow checks, and other codes toast the
 * message.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.R;
import cn.galteria.util.ToastUtil;

/**
 * 取消收藏处理
 *
 */
final class DepartmentIntroduceCancelCollectHandler extends Handler {
    final DepartmentIntroduceActivity activity;

    DepartmentIntroduceCancelCollectHandler(DepartmentIntroduceActivity a) {
        activity = a;
    }
    @Override
	 public final void handleMessage(Message msg) {
        if (msg.what == 35) {
        	
            /* 切换到收藏图标 */
            activity.collectButton.setImageResource(R.drawable.collection_no);
            activity.collectButton.setTag("cancle");
            ToastUtil.showLongToast(activity, "取消收藏成功！");
        } else {
            // On failure msg.obj holds the parsed reply; String.valueOf turns a null one into the
            // text "null".
            ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
        }

        activity.stopUncollectThread();
        activity.collectDialog.dismiss();
    }
}
