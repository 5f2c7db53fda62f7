/*
 * Receives the result of a personal-detail lookup on the UI thread and fills the activity's name,
 * gender, ID card and phone fields, or shows a failure toast. Whatever the message, it then stops
 * the detail thread and dismisses the loading dialog.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.domain.PersonalDetailInfo;
import cn.galteria.util.ToastUtil;

final class AppointmentDetailInfoHandler extends Handler {
    final AppointmentDetailInfoActivity activity;

    AppointmentDetailInfoHandler(AppointmentDetailInfoActivity a) {
        activity = a;
    }
    public final void handleMessage(Message msg) {

        if (msg.what == 17) {

            /* 从handler传来的个人详细信息 */
            PersonalDetailInfo detailInfo = (PersonalDetailInfo) msg.obj;

            activity.userNameText.setText(detailInfo.getName());
            // A gender character of '0' shows 女; every other value, including unexpected ones,
            // shows 男.
            if(detailInfo.getGender() == '0') {
            	activity.genderText.setText("女");
            } else {
            	activity.genderText.setText("男");
            }
            
            activity.idCardText.setText(detailInfo.getIdNum());
            activity.phoneText.setText(detailInfo.getMobilePhone());

        } else {
            ToastUtil.showLongToast(activity, "获取个人详细信息失败！");
        }

        activity.stopDetailInfoThread();
        activity.loadingDialog.dismiss();
    }
}
