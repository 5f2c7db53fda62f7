/*
 * Holds the views of one doctor page plus the adapter that owns it. All fields are package-visible
 * and filled by the caller.
 */
package cn.galteria.ui;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 封装医生信息的父容器类
 */
final class DoctorViewHolder {
    TextView introView;
    TextView nameView;
    TextView levelView;
    TextView remainCountView;
    ListView listView;
    ImageView collectView;
    ImageView photoView;
    ImageView moreView;
    final DoctorPagerAdapter adapter;

    DoctorViewHolder(final DoctorPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
