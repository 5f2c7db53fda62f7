/*
 * Handles one saved-department row's cancel button: it records the position and department id on
 * the adapter, starts the delete thread, and creates the loading dialog that CollectionDeptHandler
 * later dismisses.
 */
package cn.galteria.adapter;

import android.view.View;

import cn.galteria.util.LoadingDialogs;

/**
 * 点击事件监听器
 */
final class CollectionDeptClickListener implements View.OnClickListener {
	final CollectionDepartmentAdapter adapter;
	private final int position;

	CollectionDeptClickListener(CollectionDepartmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.selectedPosition = position; // 存储索引
		adapter.depId = adapter.departments.get(position).getDepId(); // 保存收藏ID
		adapter.startDeleteTask(); // 启动删除任务
		adapter.progressDialog = LoadingDialogs.createLoadingDialog(adapter.context, "正在取消收藏...");
	}
}
