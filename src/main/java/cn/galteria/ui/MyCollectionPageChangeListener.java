/*
 * Keeps the collection tabs and the cursor line in step with the pager. On each page selection it
 * builds a TranslateAnimation from the old page's cursor x to the new one and greys the previous
 * tab. It then sets the new tab to black, records the position in activity.currentPage and plays a
 * 300 ms animation. Page 0 maps to the doctor tab at x 0, page 1 to the department tab at
 * pageWidth, and page 2 to the hospital tab at secondPageX.
 */
package cn.galteria.ui;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.galteria.R;

/**
 * 收藏轮播监听，同时处理所有切换逻辑
 *
 */
public final class MyCollectionPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener
{
  final MyCollectionActivity activity;

  /**
   * 
 * 
 * @param activity 宿主Activity
 */
public MyCollectionPageChangeListener(MyCollectionActivity activity){
	this.activity = activity;
  }

  public final void onPageSelected(int position)
  {
	Animation animation = null;
    switch (position)
    {
    case 0:
    	if (activity.currentPage == 1)
      {
        // For example, moving from page 1 back to page 0 slides the cursor from pageWidth to 0,
        // ending under the leftmost tab.
        animation = new TranslateAnimation(activity.pageWidth, 0.0F, 0.0F, 0.0F);
        activity.deptTab.setTextColor(activity.resources.getColor(R.color.dack_gray));
      }
	  else if (activity.currentPage == 2)
      {
        animation = new TranslateAnimation(activity.secondPageX, 0.0F, 0.0F, 0.0F);
        activity.hospitalTab.setTextColor(activity.resources.getColor(R.color.dack_gray));
      }
      activity.doctorTab.setTextColor(activity.resources.getColor(R.color.black));
      break;
    case 1:
    	if (activity.currentPage == 0)
      {
        animation = new TranslateAnimation(0.0F, activity.pageWidth, 0.0F, 0.0F);
        activity.doctorTab.setTextColor(activity.resources.getColor(R.color.dack_gray));
      }
	  else if (activity.currentPage == 2)
      {
        animation = new TranslateAnimation(activity.secondPageX, activity.pageWidth, 0.0F, 0.0F);
        activity.hospitalTab.setTextColor(activity.resources.getColor(R.color.dack_gray));
      }
	  activity.deptTab.setTextColor(activity.resources.getColor(R.color.black));
      break;
    case 2:
    	if (activity.currentPage == 0)
      {
        animation = new TranslateAnimation(0.0F, activity.secondPageX, 0.0F, 0.0F);
        activity.doctorTab.setTextColor(activity.resources.getColor(R.color.dack_gray));
      }
      else if (activity.currentPage == 1)
      {
        animation = new TranslateAnimation(activity.pageWidth, activity.secondPageX, 0.0F, 0.0F);
        activity.deptTab.setTextColor(activity.resources.getColor(R.color.dack_gray));
      }
	  activity.hospitalTab.setTextColor(activity.resources.getColor(R.color.black));
      break;
    }

	// currentPage is updated before the animation starts, so the next selection takes its start x
	// from this page.
	activity.currentPage = position;
    // setFillAfter keeps the cursor at the end position after the animation, rather than snapping
    // back to its layout position.
    animation.setFillAfter(true);
    animation.setDuration(300L);

    activity.cursorLine.startAnimation(animation);
  }
}
