/*
 * Hosts a two-page ViewPager with a hospital introduction fragment and a contact fragment,
 * switched by swiping or by tapping the two tab labels. onCreate measures the screen to size and
 * place a cursor image within each half of the width. The tab click listeners and
 * TabPageChangeListener receive this activity and can reach its fields. Whether the hospital is
 * collected arrives as the isKeep extra and is kept in keepCollected.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.BaseApplication;
import cn.galteria.R;
import cn.galteria.adapter.FragmentPagerSimpleAdapter;
import cn.galteria.util.ActivityRegistry;

import java.util.ArrayList;

/**
 * 医院具体内容 界面
 */
public class HospitalDetailActivity extends FragmentActivity implements View.OnClickListener
{

	ImageView cursorImage;
	TextView tabActivityView, tabGroupsView;
	public ViewPager pager;
	private int cursorWidth, cursorOffset = 0;
	int halfScreenWidth;

	int currentIndex = 0;
	private ArrayList<Fragment> fragments;
	public BaseApplication app = null;
	Resources resources;
	private ImageView backButton = null;
	private ImageView homeButton  = null;

	public boolean keepCollected = false;	// 指示当前医院是否被收藏

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_home:
			finish();
			startActivity(new Intent(this, MainActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hospital_detail);
		// Extras must be present; a missing isKeep reads as false.
		Bundle b = getIntent().getExtras();
		keepCollected = b.getBoolean("isKeep");
		ActivityRegistry.activities.add(this);

		app = (BaseApplication) getApplicationContext();
		resources = getResources();
		cursorImage = (ImageView) findViewById(R.id.iv_bottom_line);

		// Reads the width declared in the layout, so the cursor needs a fixed pixel width.
		// match_parent or wrap_content would give a negative constant here.
		cursorWidth = cursorImage.getLayoutParams().width;
		Log.d("HospitalDetailActivity", "cursor imageview width="
				+ cursorWidth);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// 偏移量只要求出平分宽度的差值即可
		cursorOffset = (int) (screenWidth / 2.0 - cursorWidth) / 2;
		Log.i("MainActivity", "offset=" + cursorOffset);
		halfScreenWidth = (int) (screenWidth / 2.0);

		// 滑动页切换的头部菜单
		tabActivityView = (TextView) findViewById(R.id.tv_tab_activity);
		tabGroupsView = (TextView) findViewById(R.id.tv_tab_groups);

		tabActivityView.setOnClickListener(new PageTabClickListener(this, 0));
		tabGroupsView.setOnClickListener(new PageTabClickListener(this, 1));

		backButton = (ImageView) findViewById(R.id.btn_back);
		homeButton = (ImageView) findViewById(R.id.btn_home);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		pager = (ViewPager) findViewById(R.id.vPager);

		fragments = new ArrayList<Fragment>();

		HospitalIntroFragment detailFragment = HospitalIntroFragment.newInstance();
		HospitalContactFragment messageFragment = HospitalContactFragment.newInstance();

		fragments.add(detailFragment);
		fragments.add(messageFragment);

		pager.setAdapter(new FragmentPagerSimpleAdapter(getSupportFragmentManager(), fragments));
		// Page 0 matches the initial currentIndex of 0.
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
	}
}
