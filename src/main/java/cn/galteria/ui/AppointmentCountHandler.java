/*
 * Shows the result that AppointmentCountLoader posts. Code 31 reveals the number area and writes
 * msg.obj as text. Any other code shows msg.obj as a long toast. Both paths then stop the number
 * thread.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galteria.util.ToastUtil;

/**
 * 处理 我的排号返回值
 *
 */
final class AppointmentCountHandler extends Handler {
	final MainActivity activity;

	AppointmentCountHandler(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 处理 我的排号返回值
	 *
	 */
	public final void handleMessage(Message msg) {
		
		if (msg.what == 31) { //排号区域可见
			activity.myNumberContainer.setVisibility(View.VISIBLE);
			activity.myNumberText.setText(String.valueOf(msg.obj)); //我的排号
		} else {
			ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
		}
		activity.stopNumberThread();
	}
}
