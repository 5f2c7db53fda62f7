/*
 * Filters the hospital list as the search box text changes. The trimmed text goes to the
 * activity's short-name filter, and the result is shown in the adapter. Of the three callbacks,
 * only onTextChanged does anything.
 */
package cn.galteria.ui;

import android.text.Editable;
import android.text.TextWatcher;

import cn.galteria.domain.Hospital;

import java.util.List;

/***
 * 搜索框文本改变监听器
 * @ClassName: HospitalSearchWatcher 
 */
public final class HospitalSearchWatcher implements TextWatcher {
	final SelectHospitalActivity activity;
	
	/***
	 * 搜索框文本改变监听器
	 * @param activity
	 */
	public HospitalSearchWatcher(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	/***
	 * 文本改变后调用
	 */
	public final void afterTextChanged(Editable s) {
		
	}

	/***
	 * 文本改变前调用
	 */
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	/***
	 * 文本改变时调用
	 */
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// 获得关键字
		String keyword = activity.searchEdit.getText().toString().trim();
		// The keyword is read from the activity's edit text instead of the callback argument and
		// then trimmed, so leading or trailing spaces do not affect the match.
		List<Hospital> hospitals = activity.filterByShortName(keyword);
		activity.hospitalAdapter.setHospitals(hospitals);
		activity.hospitalAdapter.notifyDataSetChanged();
	}
	
}
