/*
 * Undoes a collection on the UI thread after DoctorCancelCollectTask reports code 35. In
 * department mode it resets the header button; in doctor mode it clears the kept flag on the
 * matching doctor and repaints that page's icon. Other codes toast the message.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.R;
import cn.galteria.domain.Doctor;
import cn.galteria.util.ToastUtil;

import java.util.List;

/**
 * 取消收藏处理
 * 
 */
final class DoctorCancelCollectHandler extends Handler {
    final DoctorActivity activity;

    DoctorCancelCollectHandler(DoctorActivity a) {
        activity = a;
    }
    @Override
	 public final void handleMessage(Message msg) {

        if (msg.what == 35) {

		    /* 按科室取消收藏 */
		    if (DoctorActivity.clickState == 1) {
		
			    /* 切换到收藏图标 */
			    activity.collectButton.setImageResource(R.drawable.collection_no);
			    activity.collectButton.setTag("cancle");
            }

			/* 按医生取消收藏 */
		    else if (DoctorActivity.clickState == 2) {
		
			    List<Doctor> doctors = activity.pagerAdapter.doctors;
		
			    /* 遍历医生列表 */
			    for (int i = 0; i < doctors.size(); i++) {
				
				    /* 找到要取消收藏的医生 */
				    if (doctors.get(i).getDocId().equals(activity.collectDocId)) {
					    // The loop stops at the first id match, so only one entry changes even if
					    // ids repeat.
					    doctors.get(i).setIsKeep(false);
					    break;
				    }
		
			    }
		
			    activity.pagerAdapter.doctors = doctors;
			    activity.pagerAdapter.markNotCollected();
		    }
		
		    ToastUtil.showLongToast(activity, "取消收藏成功！");

        } else {
            ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
        }

        // Runs on both paths, so the dialog closes after a failure too.
        activity.stopCancelCollectThread();
        activity.collectDialog.dismiss();
    }
}
