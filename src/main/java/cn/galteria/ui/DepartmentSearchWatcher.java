/*
 * Re-filters the department list on every text change: it reads the trimmed search text, asks the
 * activity for matching departments, and swaps them into the adapter.
 */
package cn.galteria.ui;

import android.text.Editable;
import android.text.TextWatcher;

import cn.galteria.domain.Department;

import java.util.List;

/**
 * 过滤并显示科室信息
 * 
 */
public final class DepartmentSearchWatcher implements TextWatcher {
    final DepartmentActivity activity;

    public DepartmentSearchWatcher(DepartmentActivity activity) {
        this.activity = activity;
	    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start,
	    int count, int after) {
    }

    /**
     * The text is read from searchEdit rather than s and trimmed, so leading or trailing spaces do
     * not change the filter.
     */
    public final void onTextChanged(CharSequence s, int start,
				    int before, int count) {
        /* 获得搜索框中输入的内容 */
        String name = activity.searchEdit.getText().toString().trim();

        /* 过滤科室列表 */
        List<Department> departmentList = activity.filterDepartments(name);

        /* 根据过滤的列表结果查询并显示 */
        activity.adapter.setDepartments(departmentList);
        // Needed because the adapter's list was replaced; without it the old rows stay on screen.
        activity.adapter.notifyDataSetChanged();

    }

}
