/*
 * Main entry screen. On launch it restores the saved login into AppData.userInfo, routes every
 * grid tile and sliding-menu entry through one onClick switch, and registers a connectivity
 * receiver that onDestroy unregisters. Each onResume picks the login panel or the user-info panel
 * from the session id. When a session id is present, onResume starts infoTask and numberTask on
 * fresh threads, and their results come back through infoHandler and numberHandler. stopInfoThread
 * and stopNumberThread interrupt those threads. The back key closes an open menu before it offers
 * to exit.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.AppData;
import cn.galteria.NetworkChangeReceiver;
import cn.galteria.slidemenu.SlidingLayout;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.DialDialog;
import cn.galteria.util.LoginDialogs;

/**
 * 应用程序入口界面，主要包含：
 * （1）、注册网络变化广播接收者；
 * （2）、滑动菜单界面，显示用户的登录信息、预约信息及退出应用程序；
 * （3）、主界面，提供预约电话、预约寄语、预约挂号、我的挂号、个人信息等入口。
 */
public class MainActivity extends Activity implements View.OnClickListener {
	/** 滑动菜单控件对象 */
	private SlidingLayout slidingLayout;
	/** 滑动菜单按钮 */
	private ImageView arrowButton;
	/** 滑动控件背景布局的最外层 */
	private LinearLayout mainLayout;
	
	/** 应用程序主界面 */
	/** 预约电话布局界面 */
	private LinearLayout appointmentPhoneLayout = null;
	/** 预约寄语布局 */
	private LinearLayout noteRegistrationLayout = null;
	/** 预约挂号布局 */
	private LinearLayout appointmentRegistrationLayout = null;
	/** 我的挂号布局 */
	private LinearLayout myNumberLayout = null;
	/** 个人信息布局 */
	private LinearLayout personalInfoLayout = null;
	
	/** 登录界面 */
	private LinearLayout loginLayout;
	/** 显示用户已登录的信息 */
	private LinearLayout showInfoLayout;

	/** 滑动菜单界面 */
	/** 个人信息界面 */
	private LinearLayout menuPersonalInfoLayout = null;
	/** 预约寄语记录界面 */
	private LinearLayout menuAppointNotesLayout = null;
	/** 滑动菜单布局-预约号码信息布局 */
	LinearLayout myNumberContainer = null;
	/** 滑动菜单布局-预约总数文本框 */
	TextView appointCountText = null;
	/** 滑动菜单布局-累计消费文本框 */
	TextView totalCostText = null;
	/** 滑动菜单布局-NO.文本框 */
	TextView myNumberText = null;
	/** 滑动菜单布局-关于我们 */
	private LinearLayout aboutUsLayout = null;
	/** 滑动菜单布局-关于我们按钮布局 */
	private LinearLayout menuAboutUsLayout = null;
	/** 滑动菜单布局-退出按钮布局 */
	private LinearLayout menuExitLayout = null;
	
	/** 左上角登录按钮 */
	private ImageView loginButton = null;
	
	/** 网络变化广播接收者 */
	private NetworkChangeReceiver networkReceiver = null;
	
	/** 登录后异步加载信息的线程对象（执行infoTask） */
	private Thread infoThread = null;
	/** 登录后异步加载信息的线程对象（执行numberTask） */
	private Thread numberThread = null;
	/**
	 * 处理异步加载结果的Handler对象
	 */
	Handler infoHandler = new PersonalDetailHandler(this);
	/**
	 * 处理异步加载结果的Handler对象
	 */
	Handler numberHandler = new AppointmentCountHandler(this);
	/** 登录后异步加载信息的任务 */
	Runnable infoTask = new PersonalDetailLoader(this);
	/** 登录后异步加载信息的任务 */
	Runnable numberTask = new AppointmentCountLoader(this);
	
	/**
	 * 显示应用程序退出确认对话框
	 */
	private void showExitDialog() {
		// The dialog's actions live in ExitConfirmListener for confirm and DismissDialogListener
		// for cancel. Both receive this activity, so the menu item and the back key share one exit
		// path.
		AlertDialog.Builder builder= new AlertDialog.Builder(this);
		builder.setTitle("退出提示");
		builder.setMessage("您确认要退出应用程序吗?");
		builder.setPositiveButton("确定", new ExitConfirmListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		builder.create().show();
	}
	
	/**
	 * 停止infoThread线程的方法
	 */
	public final void stopInfoThread() {
		// interrupt() only signals the thread, and the task itself must react to it. The field is
		// cleared only when the thread was still alive, so a finished thread stays referenced
		// until onResume replaces it.
		if (infoThread != null && infoThread.isAlive()) {
			infoThread.interrupt();
			infoThread = null;
		}
	}
	
	/**
	 * 停止numberThread线程的方法
	 */
	public final void stopNumberThread() {
		// Same pattern as stopInfoThread, applied to the thread running numberTask.
		if (numberThread != null && numberThread.isAlive()) {
			numberThread.interrupt();
			numberThread = null;
		}
	}
	
	/**
	 * 实现视图<code>View.OnClickListener</code>接口的监听按钮事件的方法
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.menu_btn_login:
				//处理登录事件
				intent = new Intent(MainActivity.this, UserLoginActivity.class);
				startActivity(intent);
				break;
			case R.id.menu_personal_info:
				//处理个人信息布局按钮事件
				if (null != AppData.userInfo.getSessionId()) {
					intent = new Intent(MainActivity.this, PersonalDataActivity.class);
					startActivity(intent);
				}
				else {
					LoginDialogs.showLoginPrompt(this);
				}
				break;
			case R.id.menu_appoint_notes_info:
				//处理寄语记录布局按钮事件
				intent = new Intent(MainActivity.this, AppointNotesActivity.class);
				startActivity(intent);
				break;
			case R.id.menu_exit:
				//处理退出布局按钮事件
				showExitDialog();
				break;
			case R.id.main_btn_arrow:
				//处理左上角滑动菜单布局按钮事件
				if (slidingLayout.isOpened()) {
					slidingLayout.closeMenu();
				}
				else {
					slidingLayout.openMenu();
				}
				break;
			case R.id.main_appointment_phone:
				//处理预约电话布局按钮事件
				new DialDialog(MainActivity.this).show();
				break;
			case R.id.main_note_registration:
				//处理预约寄语布局按钮事件
				intent = new Intent(MainActivity.this, AppointNotesActivity.class);
				startActivity(intent);
				break;
			case R.id.main_appointment_registration:
				//处理预约挂号布局按钮事件
				intent = new Intent(MainActivity.this, SelectHospitalActivity.class);
				startActivity(intent);
				break;
			case R.id.main_my_number:
				//处理我的挂号布局按钮事件
				if (null != AppData.userInfo.getSessionId()) {
					intent = new Intent(MainActivity.this, PersonalInfoActivity.class);
					startActivity(intent);
				}
				else {
					LoginDialogs.showLoginPrompt(this);
				}
				break;
			case R.id.main_personal_info:
				//处理个人信息布局按钮事件
				if (null != AppData.userInfo.getSessionId()) {
					intent = new Intent(MainActivity.this, PersonalDataActivity.class);
					startActivity(intent);
				}
				else {
					LoginDialogs.showLoginPrompt(this);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Adds this screen to ActivityRegistry.activities, as each activity in this package does
		// in its onCreate.
		ActivityRegistry.activities.add(this);
		
		//获取用户登录信息
		SharedPreferences user = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		// Every key defaults to the empty string. The keys differ by case: "name" is read with
		// "password" as the account, while "Name" holds the person's display name that
		// PersonalDataActivity.saveLoginInfo writes.
		String name = user.getString("name", "");
	    String password = user.getString("password", "");
	    String sessionId = user.getString("SessionId", "");
	    String personName = user.getString("Name", "");
	    // The session is restored only if account, password and session id are all non-empty. For
	    // example, a saved "SessionId" with no "password" leaves AppData.userInfo untouched, and
	    // the menu shows the login panel.
	    if(!"".equals(name) && !"".equals(password) && !"".equals(sessionId)){
	    	AppData.userInfo.setSessionId(sessionId);
	    	AppData.userInfo.setName(personName);
	    }
		
		slidingLayout = (SlidingLayout) findViewById(R.id.slidingLayout);
		appointmentRegistrationLayout = (LinearLayout) findViewById(R.id.main_appointment_registration);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		arrowButton = (ImageView) findViewById(R.id.main_btn_arrow);
		myNumberLayout = (LinearLayout) findViewById(R.id.main_my_number);
		
		noteRegistrationLayout = (LinearLayout) findViewById(R.id.main_note_registration);
		personalInfoLayout = (LinearLayout) findViewById(R.id.main_personal_info);
		appointmentPhoneLayout = (LinearLayout) findViewById(R.id.main_appointment_phone);
		
		loginLayout = (LinearLayout) findViewById(R.id.login_linlayout);
		
		showInfoLayout = (LinearLayout) findViewById(R.id.menu_show_info_layout);
		
		menuPersonalInfoLayout = (LinearLayout) findViewById(R.id.menu_personal_info);
		menuPersonalInfoLayout.setOnClickListener(this);
		menuAppointNotesLayout = (LinearLayout) findViewById(R.id.menu_appoint_notes_info);
		menuAppointNotesLayout.setOnClickListener(this);
		
		appointCountText = (TextView) findViewById(R.id.menu_appoint_count);
		totalCostText = (TextView) findViewById(R.id.menu_total_cost);

		myNumberText = (TextView) findViewById(R.id.my_number);
		myNumberContainer = (LinearLayout) findViewById(R.id.mainmynumberLayout);
		
		loginButton = (ImageView) findViewById(R.id.menu_btn_login);
		
		menuAboutUsLayout = (LinearLayout) findViewById(R.id.menu_about_us);
		menuExitLayout = (LinearLayout) findViewById(R.id.menu_exit);
		menuAboutUsLayout.setOnClickListener(this);
		menuExitLayout.setOnClickListener(this);
		
		loginButton.setOnClickListener(this);
		appointmentPhoneLayout.setOnClickListener(this);
		
		personalInfoLayout.setOnClickListener(this);
		noteRegistrationLayout.setOnClickListener(this);
		myNumberLayout.setOnClickListener(this);
		
		appointmentRegistrationLayout.setOnClickListener(this);
		arrowButton.setOnClickListener(this);
		
		// Only these three tiles are passed to SlidingLayout.setScrollEvent; the note and
		// personal-info tiles are not.
		slidingLayout.setScrollEvent(appointmentRegistrationLayout);
		slidingLayout.setScrollEvent(appointmentPhoneLayout);
		slidingLayout.setScrollEvent(myNumberLayout);
		//注册网络变化广播监听者
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new NetworkChangeReceiver();
		// The receiver registered here must stay paired with the unregisterReceiver call in
		// onDestroy. Unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		registerReceiver(networkReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销网络监听器
		unregisterReceiver(networkReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Requiring repeat count 0 means holding the key does not stack exit dialogs. Returning
		// true consumes the press, so the default back handling never finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			//菜单打开状态下的后退按钮事件
			if (slidingLayout.isOpened()) {
				slidingLayout.closeMenu();
			}
			else {
				showExitDialog();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//处理滑动菜单上显示的登录信息
		if (null != AppData.userInfo.getSessionId()) {
			loginLayout.setVisibility(View.INVISIBLE);
			showInfoLayout.setVisibility(View.VISIBLE);
			//创建并启动线程，获取用户登录后的信息
			infoThread = new Thread(infoTask);
			infoThread.start();
			
			//创建并启动线程，获取用户登录后的信息
			numberThread = new Thread(numberTask);
			numberThread.start();
		}
		else {
			// INVISIBLE keeps the hidden panel's layout space, so the menu height does not change
			// between the two states.
			loginLayout.setVisibility(View.VISIBLE);
			showInfoLayout.setVisibility(View.INVISIBLE);
		}
	}
}
