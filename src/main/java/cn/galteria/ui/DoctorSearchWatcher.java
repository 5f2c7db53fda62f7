/*
 * Refilters the doctor pager each time the search text changes. It asks findDoctorsByName for
 * matches and replaces the adapter's list.
 */
package cn.galteria.ui;

import android.text.Editable;
import android.text.TextWatcher;

import cn.galteria.domain.Doctor;

import java.util.List;

/**
 * 编辑搜索关键字输入框内容变化的监听器（过滤出相应的医生列表）
 */
public final class DoctorSearchWatcher implements TextWatcher {
    final DoctorActivity activity;

    /**
     * 构造方法
     *
     * @param activity 医生显示主界面（通过此引用访问当前上下文环境中的数据）
     */
    public DoctorSearchWatcher(DoctorActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onTextChanged does work; TextWatcher requires these two callbacks, and they stay empty.
     */
    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // 过滤出与当前搜索关键字相匹配的对象
        final String searchText = activity.searchEdit.getText().toString().trim();
        // The text is read from searchEdit and trimmed, so "  Li " searches as "Li". A cleared box
        // passes "" to findDoctorsByName.
        List<Doctor> filteredDoctors = activity.findDoctorsByName(searchText);
        // 通过适配器将过滤后的医生数据更新显示到界面上来
        activity.pagerAdapter.doctors = filteredDoctors;
        // Replacing the list alone does not refresh the pager; this call makes it rebuild its
        // pages.
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
