/*
 * Keeps the two tab labels and the sliding cursor in step with HospitalDetailActivity's pager.
 * When page 0 or 1 is selected, it makes that label black. On a real switch it greys the other
 * label and slides cursorImage by halfScreenWidth. It then records the position in currentIndex.
 */
package cn.galteria.ui;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.galteria.R;

/**
 * 标签页切换时的事件监听器
 *
 */
public final class TabPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final HospitalDetailActivity activity;

    /**
     * 构造方法
     *
     * @param activity 医院详情界面
     */
    public TabPageChangeListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        Animation animation = null;
        switch (position) {
            case 0:
                // Only a switch from page 1 builds an animation, moving the cursor from x offset
                // halfScreenWidth back to 0.
                if (activity.currentIndex == 1) {
                    // 从第二个选项卡页签切换到第一个选项卡页签
                    animation = new TranslateAnimation(activity.halfScreenWidth, 0, 0, 0);
                    activity.tabGroupsView.setTextColor(activity.resources.getColor(R.color.dack_gray));
                }
                activity.tabActivityView.setTextColor(activity.resources.getColor(R.color.black));
                break;

            case 1:
                // From page 0, the cursor moves from offset 0 to halfScreenWidth, under the second
                // label.
                if (activity.currentIndex == 0) {
                    // 第一个标签切换到第二个标签
                    animation = new TranslateAnimation(0, activity.halfScreenWidth, 0, 0);
                    activity.tabActivityView.setTextColor(activity.resources.getColor(R.color.dack_gray));
                }
                activity.tabGroupsView.setTextColor(activity.resources.getColor(R.color.black));
                break;
        }
        // This must be updated on every selection so the next call knows which way to slide.
        activity.currentIndex = position;
        // setFillAfter keeps the cursor at its end position after the 300 ms slide instead of
        // letting it jump back.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.cursorImage.startAnimation(animation);
    }
}
