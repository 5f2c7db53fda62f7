/*
 * Tab click listener that moves the activity's pager to the index fixed at construction, so each
 * tab needs its own instance with its own index.
 */
package cn.galteria.ui;

import android.view.View;

/**
 * 个人信息 tabs 点击监听
 *
 */
public final class PersonalInfoTabClickListener implements View.OnClickListener
{
  
  final PersonalInfoActivity activity;
  private int index;

  /**
   * 	
 * @param personinfoActivity 宿主activity
 * @param index 容器所在tab下标
 */
public PersonalInfoTabClickListener(PersonalInfoActivity personinfoActivity, int index){
	    this.activity = personinfoActivity;
    this.index = index;
  }

  
  public final void onClick(View view){
    activity.pager.setCurrentItem(this.index); //pager：控制页面的切换，index:点击控件所在视图的下标
  }
}
