/*
 * Main-thread receiver for the personal-details loader. On message 17 it fills name, gender, ID
 * number and phone on the confirmation screen, and any other code shows a failure toast. It then
 * stops the data thread and dismisses loadingDialog.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.domain.PersonalDetailInfo;
import cn.galteria.util.ToastUtil;

final class PersonalInfoHandler extends Handler {
	final ConfirmAppointmentActivity activity;

	PersonalInfoHandler(ConfirmAppointmentActivity activity) {
		this.activity = activity;
	}

	// 17: personal details loaded
	public void handleMessage(Message msg) {
		if (msg.what == 17) {
			PersonalDetailInfo personal = (PersonalDetailInfo) msg.obj;
			activity.userNameText.setText(personal.getName());
			// Gender is compared with the character '0', which is shown as female. Every other
			// value is shown as male.
			if (personal.getGender() == '0') {
				activity.genderText.setText("女");
			} else {
				activity.genderText.setText("男");
			}
			activity.idCardText.setText(personal.getIdNum());
			activity.phoneText.setText(personal.getMobilePhone());
		} else {
			ToastUtil.showLongToast(activity, "获取个人详细信息失败！");
		}
		// Runs for every message code. Of the two info handlers, only this one closes the loading
		// dialog.
		activity.stopDataThread();
		activity.loadingDialog.dismiss();
	}
}
