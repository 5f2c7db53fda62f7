/*
 * Handles the collection load result. Any code other than 29 shows a failure toast, and every
 * message stops the load thread and dismisses the progress dialog.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.util.ToastUtil;

/**
 * 处理收藏列表的容器
 *
 */
final class CollectionHandler extends Handler {
	final MyCollectionActivity activity;

	CollectionHandler(MyCollectionActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载失败时提示
	 */
	public final void handleMessage(Message msg) {
		if (msg.what != 29) { //异步加载失败
			ToastUtil.showLongToast(activity, "获取收藏信息失败！");
		}
		
		activity.stopLoadThread();
		activity.progressDialog.dismiss();
	}
}
