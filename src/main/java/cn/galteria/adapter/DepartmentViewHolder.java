/*
 * Caches a department row's name view and its adapter, so recycled rows skip the view lookup.
 */
package cn.galteria.adapter;

import android.widget.TextView;

public final class DepartmentViewHolder {
	TextView nameView;
	final DepartmentAdapter adapter;

	public DepartmentViewHolder(DepartmentAdapter departmentAdapter) {
		this.adapter = departmentAdapter;
	}
}
