/*
 * Applies the hospital loader's result on the handler's thread. Code 9 keeps the full list on the
 * activity and shows it in the adapter. Code 10 shows the failure text as a toast.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.domain.Hospital;
import cn.galteria.util.ToastUtil;

import java.util.List;

/***
 * 加载网络获取的医院信息
 * @ClassName: SelectHospitalHandler 
 */
final class SelectHospitalHandler extends Handler {
	final SelectHospitalActivity activity;

	SelectHospitalHandler(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	/***
	 * 消息机制
	 */
	public final void handleMessage(Message msg) {
		if (msg.what == 9) {						// 加载网络数据成功
			// 更新列表项数据
			List<Hospital> hospitals = (List<Hospital>) msg.obj;
			activity.hospitals = hospitals;
			activity.hospitalAdapter.setHospitals(hospitals);
			activity.hospitalAdapter.notifyDataSetChanged();	// 通知适配器数据改变
			
		} else if (msg.what == 10) {				// 加载网络数据失败
			String failMsg = (String) msg.obj;
			ToastUtil.showShortToast(activity, failMsg);
		}
		
		// 关闭对话框
		activity.loadingDialog.dismiss();
		// This runs for every code, so the dialog closes and cancelLoading is called whatever the
		// outcome.
		activity.cancelLoading();
	}
	
}
