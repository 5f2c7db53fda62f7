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
			activity.hospitalNameView.setText(hosInfo.getHospitalName());
			activity.hospitalAddressView.setText(hosInfo.getHospitalAddress());
			activity.departmentNameView.setText(hosInfo.getDepName());
			activity.doctorNameView.setText(hosInfo.getDocName());
			activity.priceView.setText(hosInfo.getPrice() + "元");

			if (hosInfo.getTime() == 1) {
				activity.appointmentTimeView.setText(DateUtils.formatDate(hosInfo
						.getDate()) + " 上午");
			} else {
				activity.appointmentTimeView.setText(DateUtils.formatDate(hosInfo
						.getDate()) + " 下午");
			}
			activity.feeView.setText(hosInfo.getFee() + "元");
		} else {
			ToastUtil.showLongToast(activity, "获取医院信息失败！");
		}
		activity.stopSubmitThread();
	}
}
