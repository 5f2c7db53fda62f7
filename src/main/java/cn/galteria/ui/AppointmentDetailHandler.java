/*
 * Fills the appointment detail screen from a message with what 27 and an AppointmentDetailInfo in
 * msg.obj; any other code shows a failure toast. The text fields are written first. The status
 * fields then decide whether the action area and pay button are visible and what the status label
 * says. Finally the price, fee, hospital name and department name are copied into activity fields.
 * The detail thread is stopped on both paths.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galteria.domain.AppointmentDetailInfo;
import cn.galteria.util.DateUtils;
import cn.galteria.util.ToastUtil;

/**
 * 异步加载接受数据 (预约详情)
 * 
 */
final class AppointmentDetailHandler extends Handler {
	
	final AppointmentDetailInfoActivity activity;

	AppointmentDetailHandler(AppointmentDetailInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * 根据业务返回状态码，设置视图显示
	 *
	 */
	public final void handleMessage(Message msg) {
		
		if (msg.what == 27) {
			
			AppointmentDetailInfo appointmentDetail = (AppointmentDetailInfo) msg.obj; //加载预约成功
			activity.hospitalNameText.setText(appointmentDetail.getHospitalName()); //医院名称
			activity.addressText.setText(appointmentDetail.getHospitalAddress()); //医院详细地址
			activity.deptNameText.setText(appointmentDetail.getDepName()); //科室名称  
			activity.doctorNameText.setText(appointmentDetail.getDocName()); // 医生名称
			// This text is overwritten just below with the half-day suffix, so only the later
			// setText stays visible.
			activity.appointTimeText.setText(DateUtils.formatDate(appointmentDetail.getDate())); //预约日期
			activity.appointFeeText.setText(String.valueOf(appointmentDetail.getPrice()) + "元"); //挂号费用          

			// Time 1 gives the morning label; every other value, not only 2, gives the afternoon
			// label.
			if (appointmentDetail.getTime() == 1) {
				activity.appointTimeText.setText(DateUtils.formatDate(appointmentDetail.getDate()) + " 上午"); //上午
			} else {
				activity.appointTimeText.setText(DateUtils.formatDate(appointmentDetail.getDate()) + " 下午"); //下午
			}
			activity.operationFeeText.setText(String.valueOf(appointmentDetail.getFee()) + "元"); //排号费

			// Status 1 keeps the action area visible. Statuses 2, 3 and 4 hide both the action
			// area and the pay button. Any other value leaves visibility and the label unchanged.
			int status = appointmentDetail.getStatus(); //预约状态
			if (status == 1) { //预约成功 
				activity.actionLayout.setVisibility(View.VISIBLE); //操作区域
				int status1 = appointmentDetail.getStatus1(); //就诊状态
				// isPayed is compared as a char, and only 'N' counts as unpaid. A nonzero status1
				// means the clinic is suspended, which hides the pay button even when unpaid. An
				// unpaid active visit leaves the pay button's visibility as it was.
				if (appointmentDetail.getIsPayed() == 'N') { // 如果未支付
					if (status1 != 0) {
						activity.payStatusText.setText("停诊"); //停诊
						activity.payButton.setVisibility(View.INVISIBLE); //隐藏支付
					} else {
						activity.payStatusText.setText("预约成功"); //预约成功
					}
				} else { // 如果已支付
					if (status1 != 0) { //停诊
						activity.payStatusText.setText("停诊"); 
					} else {
						activity.payStatusText.setText("等待就诊"); //等待就诊
					}
					activity.payButton.setVisibility(View.INVISIBLE); //隐藏支付按钮
				}
			} else if (status == 2) { //取消就诊
				activity.actionLayout.setVisibility(View.INVISIBLE); //动作
				activity.payButton.setVisibility(View.INVISIBLE); //支付按钮
				activity.payStatusText.setText("已取消"); 
			} else if (status == 3) { //完成就诊
				activity.actionLayout.setVisibility(View.INVISIBLE); 
				activity.payButton.setVisibility(View.INVISIBLE);
				activity.payStatusText.setText("已完成");
			} else if (status == 4) { //违约
				activity.actionLayout.setVisibility(View.INVISIBLE);
				activity.payButton.setVisibility(View.INVISIBLE);
				activity.payStatusText.setText("已违约");
			}
			// These values are kept on the activity so later actions can use them without reading
			// back from the views.
			activity.price = appointmentDetail.getPrice(); //挂号费用
			activity.fee = appointmentDetail.getFee(); //排号费
			activity.hospitalName = appointmentDetail.getHospitalName(); //医院名称
			activity.departmentName = appointmentDetail.getDepName(); //科室名称
		} else {
			ToastUtil.showLongToast(activity, "获取医院信息失败！");
		}
		activity.stopDetailThread();  //停止线程
	}
}
