/*
 * Records the pager position in the activity's pageIndex and stores the selected doctor's name in
 * AppData.currentDocName.
 */
package cn.galteria.ui;

import cn.galteria.AppData;

/** 页面选中的监听器 */
final class DoctorSelectListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final DoctorActivity activity;

    DoctorSelectListener(final DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.pageIndex = position;
        // 记录当前选中医生的名称
        AppData.currentDocName = activity.doctors.get(activity.pageIndex).getDocName();
        System.out.println(activity.pageIndex);
        System.out.println("docName:" + AppData.currentDocName);
    }
}
