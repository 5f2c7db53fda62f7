/*
 * Main-thread receiver for the schedule loader. On message 39 it fills the hospital, department,
 * doctor, fee and time fields of the confirmation screen. Any other code shows a failure toast.
 * Either way it then stops the load thread.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.domain.AppointmentHosInfo;
import cn.galteria.util.DateUtils;
import cn.galteria.util.ToastUtil;

final class HospitalInfoHandler extends Handler {
	final ConfirmAppointmentActivity activity;

	HospitalInfoHandler(ConfirmAppointmentActivity activity) {
		this.activity = activity;
	}

	// 39: schedule details loaded
	public void handleMessage(Message msg) {
		if (msg.what == 39) {
			AppointmentHosInfo hosInfo = (AppointmentHosInfo) msg.obj;
			activity.hospitalNameText.setText(hosInfo.getHospitalName());
			activity.addressText.setText(hosInfo.getHospitalAddress());
			activity.deptNameText.setText(hosInfo.getDepName());
			activity.doctorNameText.setText(hosInfo.getDocName());
			// Price and fee are shown with the yuan unit appended, such as a price of 5 shown as
			// "5元".
			activity.appointFeeText.setText(hosInfo.getPrice() + "元");

			// A getTime() value of 1 is labelled morning, and any other value is labelled
			// afternoon.
			if (hosInfo.getTime() == 1) {
				activity.appointTimeText.setText(DateUtils.formatDate(hosInfo
						.getDate()) + " 上午");
			} else {
				activity.appointTimeText.setText(DateUtils.formatDate(hosInfo
						.getDate()) + " 下午");
			}
			activity.operationFeeText.setText(hosInfo.getFee() + "元");
		} else {
			ToastUtil.showLongToast(activity, "获取医院信息失败！");
		}
		// Only the thread is stopped here. loadingDialog is dismissed by PersonalInfoHandler
		// instead.
		activity.stopLoadThread();
	}
}
