/*
 * Finishes a cancel request on the handler's thread. Code 101 toasts the error text carried in
 * obj. Code 100 toasts success, opens PersonalInfoActivity and closes the screens recorded in
 * ActivityTracker. After any code, it stops the cancel thread and resets the dialog and the submit
 * button.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.galteria.util.ActivityTracker;
import cn.galteria.util.ToastUtil;

/***
 * 取消预约处理
 * @ClassName: AppointmentCancelHandler 
 */
final class AppointmentCancelHandler extends Handler {
	final AppointmentDetailInfoActivity activity;

	/***
	 * 取消预约处理
	 * @param activity
	 */
	AppointmentCancelHandler(AppointmentDetailInfoActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 101) {					// 失败
			String errorMessage = (String) msg.obj;
			ToastUtil.showShortToast(activity, errorMessage);
		} else if (msg.what == 100) {			// 跳转到个人中心
			ToastUtil.showShortToast(activity, "取消预约成功");
			Intent intent = new Intent(activity, PersonalInfoActivity.class);	// 跳转
			activity.startActivity(intent);
			ActivityTracker.finishAll();
		}
		
		activity.stopCancelThread();				// 关闭终止线程
		// The dialog dismissal and the submit button reset are skipped when no loading dialog was
		// ever created.
		if (activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
			activity.initSubmit();					// 恢复提交按钮状态
		}
	}
	
}
