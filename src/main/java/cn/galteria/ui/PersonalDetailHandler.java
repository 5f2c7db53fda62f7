/*
 * Updates the main screen's appointment count and total cost from a PersonalDetailInfo that
 * PersonalDetailLoader posts with what 17; other codes show a failure toast. The info thread is
 * stopped either way, and this handler never retries a failed load.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.domain.PersonalDetailInfo;
import cn.galteria.util.ToastUtil;

/**
 * 处理 加载用户得个人信息返回值
 *
 */
final class PersonalDetailHandler extends Handler {

	final MainActivity activity;

	PersonalDetailHandler(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载用户得个人信息返回值
	 *
	 */
	public final void handleMessage(Message msg) {
		
		PersonalDetailInfo personalDetail;
		
		if (msg.what == 17) {
			
			personalDetail = (PersonalDetailInfo) msg.obj; //获取异步返回值
			activity.appointCountText.setText(String.valueOf(personalDetail
					.getTotalCount())); //预约次数
			activity.totalCostText.setText(String.valueOf(personalDetail.getTotalCost())); //总消费
		} else {
			ToastUtil.showLongToast(activity, "获取个人详细信息失败！");
		}
		
		activity.stopInfoThread();
	}
}
