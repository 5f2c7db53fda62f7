/*
 * Receives the doctor-list load on the UI thread: code 16 toasts the error text, and code 15 fills
 * the pager with the doctors, records the first doctor's name and shows the department details.
 * Either way the load thread is stopped and the dialog dismissed.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.domain.Doctor;
import cn.galteria.domain.DoctorListInfo;
import cn.galteria.util.ToastUtil;

import java.util.List;

/**
 * 加载科室 医生信息处理
 * 
 */
final class DoctorDataHandler extends Handler {
    final DoctorActivity activity;

    DoctorDataHandler(DoctorActivity a) {
        activity = a;
    }
    @Override
	 public final void handleMessage(Message msg) {
        if (msg.what == 16) {
            String errorMsg = (String) msg.obj;
            ToastUtil.showShortToast(activity, errorMsg);
        } else if (msg.what == 15) {

            // 医生列表 科室信息
		    DoctorListInfo dli = (DoctorListInfo) msg.obj;
	
		    // 显示医生列表
		    List<Doctor> doctorList = dli.getDoctors();
	
		    // 将选中的条目（医生）移动到列表首位
		    if (activity.selectedDoctorName != null) {
			    // Index 0 is skipped because it is already first. A match is removed and
			    // reinserted at 0, so with doctors A, B, C and B selected the list becomes B, A,
			    // C.
			    for (int i = 1; i < doctorList.size(); ++i) {
				    if (doctorList.get(i).getDocName()
						    .equals(activity.selectedDoctorName)) {
					    Doctor doctor = doctorList.get(i);
					    doctorList.remove(i);
					    doctorList.add(0, doctor);
				    }
			    }
    }

		    activity.pagerAdapter.doctors = doctorList;

		    /* 显示数据 */
		    activity.pagerAdapter.notifyDataSetChanged();
	
		    // 获取医生信息的列表
		    activity.doctors = dli.getDoctors();
	
		    // 记录首位医生的名称，并显示科室信息
		    if (activity.doctors.size() > 0) {
			    // Only set when the list is non-empty, since an empty list would fail on get(0).
			    AppData.currentDocName = activity.doctors.get(0).getDocName();
            }
		    activity.showDepartmentInfo(dli.getDepartments());
		
		    activity.departmentDetailInfo = dli.getDepartments();
        }
	
	    /* 停止线程 */
	    activity.stopLoadThread();
	    activity.loadingDialog.dismiss();
    }	
}
