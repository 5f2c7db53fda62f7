/*
 * Personal-info screen with two tabs, current and all appointments, shown as a ViewPager with a
 * sliding cursor under the tab labels. onCreate wires the buttons and tab labels, opens a loading
 * dialog and starts a thread running AppointmentListLoader, while AppointmentListHandler is held
 * as the activity's handler. showAppointmentList builds the cursor and pager, and
 * showAppointmentCount labels the tabs. Both read the lists kept in the application object, so
 * those lists must be present first. The fragments reach that data through the public app field.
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
import android.widget.TabHost;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.BaseApplication;
import cn.galteria.R;
import cn.galteria.adapter.FragmentPagerListAdapter;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.ActivityTracker;
import cn.galteria.util.LoadingDialogs;
import cn.galteria.util.LoginDialogs;

import java.util.ArrayList;

public class PersonalInfoActivity extends FragmentActivity implements View.OnClickListener{
	private static int currentPage = 0;
	TextView currentRegView, totalRegView;
	private TextView naviTitleView = null;
	private ImageView backButton = null;
	private ImageView homeButton = null;
	private ImageView dataButton = null;
	private ImageView collectButton = null;
	private TabHost tabHost = null;
	ViewPager pager = null;
	ImageView bottomLineView;
	int tabIndex=0;
	
	ArrayList<Fragment> fragments;
	int cursorWidth;
	int halfScreenWidth;
	int cursorOffset=0;
	public BaseApplication app = null;
	Resources resources;
	//加载对话框 
	Dialog loadingDialog = null;
	private Thread loadThread = null;

	/**  
	 * 停止加载线程  
	 */
    public final void cancelLoading(){
    	// The liveness check makes repeated or late calls do nothing; interrupt only sets a flag,
    	// so the loader stops early only if it checks the flag or is blocked in an interruptible
    	// call.
    	if(loadThread != null && loadThread.isAlive()){
    		loadThread.interrupt();
    		loadThread = null;
    	}
    }
    
	Handler handler = new AppointmentListHandler(this);
	Runnable loadRunnable = new AppointmentListLoader(this);
	
	/**
	 * 初始化底部游标：宽度、偏移量和半屏宽度
	 */
	static void initCursor(PersonalInfoActivity activity) {
		activity.bottomLineView = (ImageView)activity.findViewById(R.id.iv_bottom_line);
		// This is the explicit pixel width from the layout; a match_parent or wrap_content width
		// would arrive here as a negative constant.
		activity.cursorWidth = activity.bottomLineView.getLayoutParams().width;
		Log.d("PersonalInfoActivity", "cursor imageview width=" + activity.cursorWidth);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		// Centres the cursor under the first tab: on a 1080-pixel screen with a 200-pixel cursor,
		// (540 - 200) / 2 gives an offset of 170, and halfScreenWidth becomes 540.
		activity.cursorOffset = (int)((screenWidth / 2.0 - activity.cursorWidth) / 2.0);
		Log.i("MainActivity", "offset=" + activity.cursorOffset);
		activity.halfScreenWidth = (int)(screenWidth / 2.0);
	}
	
	/**
	 * 初始化ViewPager：当前预约和全部预约两个碎片
	 */
	static void initViewPager(PersonalInfoActivity activity) {
		activity.pager = (ViewPager)activity.findViewById(R.id.app_pager);
		activity.fragments = new ArrayList<Fragment>();
		CurrentAppointmentFragment currentFragment = CurrentAppointmentFragment.newInstance();
		TotalAppointmentFragment totalFragment = TotalAppointmentFragment.newInstance();
		// Insertion order fixes page indices: 0 is current appointments and 1 is all appointments,
		// matching the indices given to the tab click listeners in onCreate.
		activity.fragments.add(currentFragment);
		activity.fragments.add(totalFragment);
		activity.pager.setAdapter(new FragmentPagerListAdapter(activity.getSupportFragmentManager(), activity.fragments));
		activity.pager.setCurrentItem(0);
		activity.pager.setOnPageChangeListener(new PersonalInfoPageListener(activity));
	}
	
	/**
	 * 显示当前预约和全部预约两个页面
	 */
	final void showAppointmentList() {
		initCursor(this);
		initViewPager(this);
	}

	/**
	 * 在标签上显示当前预约和全部预约的数目
	 */
	final void showAppointmentCount() {
		// With two current entries and five history entries the tabs read "当前预约(2)" and "全部预约(5)";
		// both lists must be non-null or size() throws.
		currentRegView.setText("当前预约(" + app.getAppointmentList().size() + ")");
		totalRegView.setText("全部预约(" + app.getHistoryAppointments().size() + ")");
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		//返回
		case R.id.btn_back:
			this.finish();
			break;
		//回到首页
		case R.id.btn_home:
			this.startActivity(new Intent(this, MainActivity.class));
			this.finish();
			break;
		//个人资料dataButton-->personal_data_btn
		case R.id.personal_data_btn:
			this.startActivity(new Intent(this, PersonalDataActivity.class));
			break;
		case R.id.personal_collection_btn:
			// A null session id means no login, so the collection screen is replaced by a login
			// prompt.
			if(AppData.userInfo.getSessionId()!=null)
				//登陆后跳转到收藏界面
				this.startActivity(new Intent(this, MyCollectionActivity.class));
			else
				LoginDialogs.showLoginPrompt(this);
			break;
		}
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_info);
		
		//添加到activity注册器
		ActivityRegistry.activities.add(this);
		ActivityTracker.activities.add(this);
		//从应用上下文获得应用对象
		app = (BaseApplication)getApplicationContext();
		resources=this.getResources();
		//设置导航栏标题
		naviTitleView = (TextView)findViewById(R.id.navagation_content);
		naviTitleView.setText("个人信息");
		//返回按钮
		backButton = (ImageView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		//主页按钮btn_home
		homeButton = (ImageView)findViewById(R.id.btn_home);
		homeButton.setOnClickListener(this);
		//个人资料按钮btn_data-->personal_data_btn
		dataButton = (ImageView)findViewById(R.id.personal_data_btn);
		dataButton.setOnClickListener(this);
		//我的收藏collection_btn-->personal_collection_btn
		collectButton = (ImageView)findViewById(R.id.personal_collection_btn);
		collectButton.setOnClickListener(this);
		
		//当前预约
		currentRegView = (TextView)findViewById(R.id.tv_tab_current_reg);
		//全部预约
		totalRegView = (TextView)findViewById(R.id.tv_tab_total_reg);
		//点击事件
		currentRegView.setOnClickListener(new PersonalInfoTabClickListener(this,0));
		totalRegView.setOnClickListener(new PersonalInfoTabClickListener(this,1));
		
		// The dialog is created before the thread starts, so it already exists by the time any
		// result arrives.
		loadingDialog = LoadingDialogs.createLoadingDialog(this, "正在加载数据...");
		loadThread = new Thread(loadRunnable);
		loadThread.start();
	}
	
	
}
