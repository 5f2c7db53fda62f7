/*
 * Shows department names in a list, one text view per row. The adapter owns its list: both setters
 * clear it and copy the given departments in order, so the caller's list is not shared. Neither
 * setter redraws, so the caller must call notifyDataSetChanged.
 */
package cn.galteria.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.domain.Department;
import cn.galteria.domain.DepartmentListInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DepartmentAdapter extends BaseAdapter {

	private List<Department> departments = null;

	public DepartmentAdapter() {
		this.departments = new ArrayList<Department>();
	}

	public final List<Department> getDepartments() {
		return this.departments;
	}

	/**
	 * Takes the departments out of a list-info wrapper, keeping any duplicates as given.
	 */
	public final void setDepartments(DepartmentListInfo deptListInfo) {
		this.departments.clear();
		Iterator<Department> iterator = deptListInfo.getDepartments().iterator();
		while (iterator.hasNext()) {
			Department department = iterator.next();
			this.departments.add(department);
		}
	}

	/**
	 * The argument must not be the list from getDepartments, because clearing it first would leave
	 * nothing to copy.
	 */
	public final void setDepartments(List<Department> deptList) {
		this.departments.clear();
		Iterator<Department> iterator = deptList.iterator();
		while (iterator.hasNext()) {
			Department department = iterator.next();
			this.departments.add(department);
		}
	}

	@Override
	public final int getCount() {
		return departments.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View view,
			ViewGroup parent) {
		// Only the department's name is shown; the item is fetched before the row is inflated or
		// reused.
		Department department = this.departments.get(position);
		DepartmentViewHolder holder;
		if (view == null) {
			holder = new DepartmentViewHolder(this);
			view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.department_item, null);
			holder.nameView = ((TextView) view
					.findViewById(R.id.item_dept_name));
			view.setTag(holder);
		} else {
			holder = (DepartmentViewHolder) view.getTag();
		}
		holder.nameView.setText(department.getDepName());
		return view;
	}
}
