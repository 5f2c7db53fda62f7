/*
 * Applies a doctor deletion result on the adapter's Looper thread. What 35 removes the row at
 * selectedPosition, refreshes the list and confirms; any other code toasts the message. Either way
 * it stops the worker thread and dismisses the loading dialog.
 */
package cn.galteria.adapter;

import android.os.Handler;
import android.os.Message;

import cn.galteria.util.ToastUtil;

/**
 * 删除医生的Handler
 */
final class CollectionDoctorHandler extends Handler {
	final CollectionDoctorAdapter adapter;

	CollectionDoctorHandler(CollectionDoctorAdapter adapter) {
		this.adapter = adapter;
	}

	public final void handleMessage(Message msg) {

		if (msg.what == 35) { // 成功
			adapter.doctors.remove(adapter.selectedPosition);
			adapter.notifyDataSetChanged();
			ToastUtil.showLongToast(adapter.context, "取消收藏成功！");
		} else { // 失败
			ToastUtil.showLongToast(adapter.context, String.valueOf(msg.obj));
		}

		adapter.stopDeleteTask(); // 关闭删除任务
		adapter.progressDialog.dismiss(); // 隐藏等待框
	}
}
