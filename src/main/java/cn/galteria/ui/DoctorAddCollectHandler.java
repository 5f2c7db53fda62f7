/*
 * Applies a successful add-to-collection on the UI thread, for either the whole department or one
 * doctor. Which one depends on the static DoctorActivity.clickState, set before the task ran. On
 * any other code it toasts the server message.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.R;
import cn.galteria.domain.Doctor;
import cn.galteria.util.ToastUtil;

import java.util.List;

/**
 * 添加收藏处理
 * 
 */
final class DoctorAddCollectHandler extends Handler {
    final DoctorActivity activity;

    DoctorAddCollectHandler(DoctorActivity a) {
        activity = a;
    }
    @Override
	 public final void handleMessage(Message msg) {
        if (msg.what == 33) {

		    /* 按科室收藏 */
		    if (DoctorActivity.clickState == 1) {
		
			    /* 切换到取消收藏图标 */
			    activity.collectButton.setImageResource(R.drawable.collection_yes);
			    activity.collectButton.setTag("colloct");
		
            }
		
		    /* 按医生收藏 */
		    else if (DoctorActivity.clickState == 2) {
		
			    // In doctor mode, the entry whose id equals collectDocId is flagged kept.
			    // markCollected then updates the page whose holder DoctorCollectClickListener
			    // stored on the adapter.
			    List<Doctor> doctors = activity.pagerAdapter.doctors;
		
			    /* 遍历医生列表 */
			    for (int i = 0; i < doctors.size(); i++) {
				
				    /* 找到要收藏的医生 */
				    if (doctors.get(i).getDocId().equals(activity.collectDocId)) {
					    doctors.get(i).setIsKeep(true);
					    break;
				    }
		
			    }
		
			    activity.pagerAdapter.doctors = doctors;
			    activity.pagerAdapter.markCollected();
		    }
		
		    ToastUtil.showLongToast(activity, "添加收藏成功！");

        } else {
            ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
        }

        // Runs for success and failure alike, releasing the thread and the dialog.
        activity.stopCollectThread();
        activity.collectDialog.dismiss();
    }
}
