/*
 * Holds the name, hospital, intro and cancel views of one saved-department row, stored on the row
 * view as its tag.
 */
package cn.galteria.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder
 */
final class CollectionDeptViewHolder {
	final CollectionDepartmentAdapter adapter;
	TextView nameView; // 科室名称
	TextView hospitalView; // 医院名称
	TextView introView; // 科室简介
	ImageView cancelButton;	 // 取消收藏

	CollectionDeptViewHolder(CollectionDepartmentAdapter adapter) {
		this.adapter = adapter;
	}
}
