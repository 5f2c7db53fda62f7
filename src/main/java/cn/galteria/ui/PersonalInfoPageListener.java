/*
 * Updates the two tab titles and slides the underline when the personal info ViewPager changes
 * page. Page 0 is the current-appointment tab and page 1 is the history tab. tabIndex records the
 * previous page so the direction of the slide can be chosen.
 */
package cn.galteria.ui;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.galteria.R;

/***
 * 个人信息滑动监听
 * @ClassName: PersonalInfoPageListener 
 */
public final class PersonalInfoPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
	final PersonalInfoActivity activity;
	
	/***
	 * 滑动监听器
	 * @param activity
	 */
	public PersonalInfoPageListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		Animation animation = null;
		switch (position) {
		// 如果向左滑动，则是自己的预约滑动的
		case 0:
			if (activity.tabIndex == 1){						// 前一个页面是历史预约记录
				// Slides from half the screen width back to zero, for example from 540 to 0 when
				// halfScreenWidth is 540, and greys out the history title.
				animation = new TranslateAnimation(activity.halfScreenWidth, 0, 0, 0);
				activity.totalRegView.setTextColor(activity.resources.getColor(R.color.dack_gray));
			}
			activity.currentRegView.setTextColor(activity.resources.getColor(R.color.black));		// 将自己的预约设置为黑色
			break;
			
		// 如果向右滑动，则是历史预约滑动的
		case 1:
			if (activity.tabIndex == 0) {
				// Slides the underline from zero to half the screen width, the offset of the
				// second of two equal-width tabs.
				animation = new TranslateAnimation(0, activity.halfScreenWidth, 0, 0);
				activity.currentRegView.setTextColor(activity.resources.getColor(R.color.dack_gray));					// 重新设置为灰色
			}
			activity.totalRegView.setTextColor(activity.resources.getColor(R.color.black));		// 将历史预约设置为黑色
			break;
		}
		
		// 设置索引
		activity.tabIndex = position;
		
		// setFillAfter keeps the underline at its end position after the 300 ms animation
		// finishes.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.bottomLineView.startAnimation(animation);				// 开启动画
	}

	
}
