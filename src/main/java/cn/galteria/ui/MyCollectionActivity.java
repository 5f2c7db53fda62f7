/*
 * Tabbed collection screen with doctor, department and hospital fragments in a ViewPager at
 * positions 0, 1 and 2. Tapping a tab label moves the pager through MyCollectionTabClickListener,
 * and MyCollectionPageChangeListener follows page changes. onCreate computes the cursor-line
 * geometry those listeners can use: pageWidth is a third of the screen, cursorOffset centres the
 * line within a third, and secondPageX is two thirds. loadTask and handler each receive this
 * activity, and stopLoadThread interrupts a running loadThread.
 */
package cn.galteria.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.adapter.FragmentPagerListAdapter;
import cn.galteria.util.ActivityRegistry;

import java.util.ArrayList;

public class MyCollectionActivity extends FragmentActivity implements View.OnClickListener {
	
	/** 导航栏-标题文本框 */
	private TextView titleText = null;
	/** 导航栏-返回按钮 */
	private ImageView backButton = null;
	/** 导航栏-主页按钮 */
	private ImageView homeButton = null;
	
	/** 用于显示加载中消息框 */
	Dialog progressDialog = null;
	
	/** 异步加载选项卡内容的线程对象 */
	private Thread loadThread = null;
	
	/**
	 * Public so that code holding this activity, such as the tab listeners, can reach the pager.
	 */
	public ViewPager collectionPager;//页卡
	private ArrayList<Fragment> fragments;//Tab页面列表
	TextView doctorTab, deptTab, hospitalTab;//页卡头标
	ImageView cursorLine;
	Resources resources;
	
	int pageWidth;
	/** 上次切换的页面 */
	int currentPage = 0;
	/** 移动条图片偏移量 */
	private int cursorOffset = 0;
	/** 两倍页卡宽度 */
	int secondPageX;
	// 移动条图片的长度
	private int cursorWidth;
	
	/**
	 * Being static, this value is shared by every instance of this activity and is not reset when
	 * one is recreated.
	 */
	static int collectionType = 0;
	
	/**
	 * 处理异步加载显示选项卡内容结果的Handler对象
	 */
	Handler handler = new CollectionHandler(this);
	/** 异步显示选项卡内容的任务 */
	Runnable loadTask = new CollectionLoader(this);
	/**
	 * 停止显示选项卡内容的线程方法
	 */
	public final void stopLoadThread() {
		if (loadThread != null && loadThread.isAlive()) {
			loadThread.interrupt();
			loadThread = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_home:
				intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collection);
		ActivityRegistry.activities.add(this);
		
		titleText = (TextView) findViewById(R.id.navagation_content);
		titleText.setText("我的收藏");
		
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		homeButton = (ImageView) findViewById(R.id.btn_home);
		homeButton.setOnClickListener(this);
		
		resources = getResources();
		cursorLine = (ImageView) findViewById(R.id.iv_collect_bottom_line);
		
		// 获取指示线的长度
		cursorWidth = cursorLine.getLayoutParams().width;
		Log.d("MyCollectionActivity", "cursor imageview width=" + cursorWidth);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenW = displayMetrics.widthPixels;
		
		// This centres the cursor in one third of the screen. Example: screen 1080 and cursor 120
		// give (360 - 120) / 2 = 120.
		cursorOffset = (int) ((screenW / 3.0 - cursorWidth) / 2.0);
		Log.i("MyCollectionActivity", "offset=" + cursorOffset);
		
		//页面宽度
		pageWidth = (int) (screenW / 3.0);
		// With a 1080-pixel screen, pageWidth is 360 and secondPageX is 720, the x where the third
		// tab starts.
		secondPageX = pageWidth * 2;
		
		doctorTab = (TextView) findViewById(R.id.tv_tab_doctor);
		deptTab = (TextView) findViewById(R.id.tv_tab_dept);
		hospitalTab = (TextView) findViewById(R.id.tv_tab_hospital);
		
		// The indexes given to each listener are the pager positions of the fragments added below,
		// so the two orders must match.
		doctorTab.setOnClickListener(new MyCollectionTabClickListener(this, 0));
		deptTab.setOnClickListener(new MyCollectionTabClickListener(this, 1));
		hospitalTab.setOnClickListener(new MyCollectionTabClickListener(this, 2));
		
		collectionPager = (ViewPager) findViewById(R.id.collection_pager);
		fragments = new ArrayList<>();
		CollectionDoctorFragment collectionDoctorFragment = CollectionDoctorFragment.newInstance();
		CollectionDepartmentFragment collectionDeptFragment = CollectionDepartmentFragment.newInstance();
		CollectionHospitalFragment collectionHospitalFragment = CollectionHospitalFragment.newInstance();
		// The order of these adds fixes the page indices: doctor 0, department 1, hospital 2.
		fragments.add(collectionDoctorFragment);
		fragments.add(collectionDeptFragment);
		fragments.add(collectionHospitalFragment);
		
		collectionPager.setAdapter(new FragmentPagerListAdapter(getSupportFragmentManager(), fragments));
		
		//初始化显示医生收藏页
		collectionPager.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so it is not told about that initial
		// selection.
		collectionPager.setOnPageChangeListener(new MyCollectionPageChangeListener(this));
	}
}
