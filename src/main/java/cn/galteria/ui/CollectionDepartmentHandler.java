/*
 * Applies the saved-department loader's result on the handler's thread and updates the fragment.
 * Code 38 shows the failure text as a toast. Code 37 puts a non-empty list into the adapter, or
 * shows a notice that nothing is saved when the list is empty.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.domain.CollectionDepartmentInfo;
import cn.galteria.util.ToastUtil;

import java.util.List;

/*** 
 * 常用科室加载处理
 * @ClassName: CollectionDepartmentHandler */
final class CollectionDepartmentHandler extends Handler {
	final CollectionDepartmentFragment fragment;

	CollectionDepartmentHandler(CollectionDepartmentFragment fragment) {
		this.fragment = fragment;
	}

	/***
	 * 常用科室加载处理
	 */
	public final void handleMessage(Message msg) {
		if (msg.what == 38) {												// 加载数据失败
			String message = (String) msg.obj;
			ToastUtil.showShortToast(fragment.getActivity(), message);
		} else if (msg.what == 37) {										// 加载常用科室信息成功
			fragment.departments = (List<CollectionDepartmentInfo>) msg.obj;
			if (fragment.departments.size() != 0) {
				fragment.adapter.setDepartments(fragment.departments);		// 绑定数据到适配器中
				fragment.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showShortToast(fragment.getActivity(), "您还没有已收藏的科室");
			}
		}
		
		// This runs for every message, including unknown codes, so the loading thread is stopped
		// and the dialog closed whatever the outcome.
		fragment.stopLoadingThread();
		fragment.loadingDialog.dismiss();
	}
	
}
