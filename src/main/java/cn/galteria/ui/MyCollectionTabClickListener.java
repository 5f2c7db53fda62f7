/*
 * Tab click listener that moves the activity's collectionPager to the page index fixed when the
 * listener was built.
 */
package cn.galteria.ui;

import android.view.View;

/**
 * 收藏tab点击监听
 *
 */
public final class MyCollectionTabClickListener implements View.OnClickListener
{

  final MyCollectionActivity activity;
  /**
   * The pager page this tab selects; it is never changed after construction.
   */
  private int index;

  /**
   * 
 * @param activity 宿主Activity
 * @param index 容器所在tab下标
 */
public MyCollectionTabClickListener(MyCollectionActivity activity, int index){
	    this.activity = activity;
    this.index = index;
  }

  public final void onClick(View view)
  {
	  this.activity.collectionPager.setCurrentItem(this.index);
  }
}
