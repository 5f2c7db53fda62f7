/*
 * Each instance moves the activity's pager to the page index it was built with, so every tab view
 * needs its own instance.
 */
package cn.galteria.ui;

import android.view.View;

/**
 * 页面上方标签点击的监听器
 */
public final class PageTabClickListener implements View.OnClickListener {
    final HospitalDetailActivity activity;
    private int pageIndex = 0;

    /**
     * 构造方法
     *
     * @param pageIndex 页面标号
     */
    public PageTabClickListener(HospitalDetailActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onClick(View v) {
        activity.pager.setCurrentItem(pageIndex);
    }
}
