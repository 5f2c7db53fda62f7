/*
 * Profile display screen. Each onResume shows a loading dialog and runs loadTask
 * (PersonalDataLoader) on a new thread, with results delivered through loadHandler. The edit
 * button copies the displayed text into extras for ModifyPersonalDataActivity. The logout button
 * runs logoutTask with logoutHandler behind its own dialog. saveLoginInfo writes to the same
 * "userInfo" preferences file that MainActivity reads on launch.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.AppData;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.LoadingDialogs;

/**
 * 个人信息管理页面类
 */
public class PersonalDataActivity extends Activity implements View.OnClickListener{
	
	// The following variables are defining UI controls' reference of this page
	
	/** 导航栏-返回按钮 */
	private ImageView backButton = null;
	/** 导航栏-主页按钮 */
	private ImageView homeButton = null;
	/** 用于跳转至编辑个人信息的按钮 */
	private ImageView editButton = null;
	/** 用于个人信息账户退出登录的按钮 */
	private ImageView logoutButton = null;
	/** 导航栏标题-本页面的标题 */
	private TextView titleText = null;
	/** 用于显示用户姓名的文本框 */
	TextView nameText = null;
	/** 用于显示用户性别的文本框 */
	TextView sexText = null;
	/** 用于显示用户生日*/
	TextView birthdayText = null;
	/** 用于展示证件类型*/
	TextView certificateText = null;
	/** 用于展示证件号码*/
	TextView certificateNumText = null;
	/** 用于展示预约次数*/
	TextView appointmentCountText = null;
	/** 用于展示消费总数*/
	TextView consumeCountText = null;
	TextView phoneText = null;
	TextView emailText = null;
	TextView provinceText = null;
	TextView cityText = null;
	TextView areaText = null;
	
	/** 加载提示框 */
	Dialog progressDialog = null;
	
	/** 异步加载页面内容的线程 */
	private Thread loadThread = null;
	/** 异步个人信息退出登录的线程 */
	private Thread logoutThread = null;
	
	/** 异步加载页面内容的Handler */
	Handler loadHandler = new PersonalDataHandler(this);
	/** 个人信息退出登录的Handler */
	Handler logoutHandler = new LogoutHandler(this);
	/** 异步加载页面内容的任务 */
	Runnable loadTask = new PersonalDataLoader(this);
	/** 个人信息退出登录的任务 */
	Runnable logoutTask = new LogoutRunnable(this);
	
	/**
	 * 将当前用户的会话标识和姓名保存到本地配置
	 */
	static void saveLoginInfo(PersonalDataActivity activity) {
		// commit() writes synchronously and returns whether it succeeded, and that result is
		// ignored. This method does not write "name" or "password", which MainActivity also needs
		// before it restores a session.
		SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", Activity.MODE_PRIVATE).edit();
		// A null session id or name passed to putString acts as removing that key. MainActivity
		// then reads the empty default.
		editor.putString("SessionId", AppData.userInfo.getSessionId());
		editor.putString("Name", AppData.userInfo.getName());
		editor.commit();
	}
	
	/**
	 * 停止加载线程的方法
	 */
	public final void stopLoadThread() {
		// Interrupts a running load thread and clears the field. A finished thread stays
		// referenced until the next onResume.
		if (loadThread != null && loadThread.isAlive()) {
			loadThread.interrupt();
			loadThread = null;
		}
	}
	
	/**
	 * 停止退出登录线程的方法
	 */
	public final void stopLogoutThread() {
		// Same pattern as stopLoadThread, applied to the logout thread.
		if (logoutThread != null && logoutThread.isAlive()) {
			logoutThread.interrupt();
			logoutThread = null;
		}
	}
	
	// 实现触发按钮事件的方法
	@Override
	public void onClick(View v) {
		Intent intent = null;
		Bundle bundle = null;
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_home:
				intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.personal_edit:
				// These keys must match those ModifyPersonalDataActivity reads. Values are the
				// trimmed text currently shown, so tapping edit before loading finishes passes
				// empty strings. Province, city and area are not passed.
				bundle = new Bundle();
				bundle.putString("name", nameText.getText().toString().trim());
				bundle.putString("gender", sexText.getText().toString().trim());
				bundle.putString("birthday", birthdayText.getText().toString().trim());
				bundle.putString("idType", certificateText.getText().toString().trim());
				bundle.putString("idNum", certificateNumText.getText().toString().trim());
				bundle.putString("mobilePhone", phoneText.getText().toString().trim());
				bundle.putString("email", emailText.getText().toString().trim());
				bundle.putString("totalCost", consumeCountText.getText().toString().trim());
				bundle.putString("totalCount", appointmentCountText.getText().toString().trim());
				intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(this, ModifyPersonalDataActivity.class);
				startActivity(intent);
				break;
			case R.id.personal_login_out_btn:
				// The dialog is set before the thread starts, so progressDialog is already
				// assigned when logoutTask or logoutHandler run.
				progressDialog = LoadingDialogs.createLoadingDialog(PersonalDataActivity.this, "正在退出登录...");
				logoutThread = new Thread(logoutTask);
				logoutThread.start();
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editable_personal_data);
		ActivityRegistry.activities.add(this);
		
		titleText = (TextView) findViewById(R.id.navagation_content);
		titleText.setText("个人资料");
		
		//The following controls show user's personal data
		nameText = (TextView) findViewById(R.id.personal_name_txt);
		sexText = (TextView) findViewById(R.id.personal_sex_txt);
		birthdayText = (TextView) findViewById(R.id.personal_birthday_txt);
		certificateText = (TextView) findViewById(R.id.personal_certificate_txt);
		certificateNumText = (TextView) findViewById(R.id.personal_certificate_num_txt);
		appointmentCountText = (TextView) findViewById(R.id.personal_appointment_count_txt);
		consumeCountText = (TextView) findViewById(R.id.personal_consume_count_txt);
		phoneText = (TextView) findViewById(R.id.personal_phone_txt);
		emailText = (TextView) findViewById(R.id.personal_email_txt);
		provinceText = (TextView) findViewById(R.id.personal_provincel_txt);
		cityText = (TextView) findViewById(R.id.personal_city_txt);
		areaText = (TextView) findViewById(R.id.personal_area_txt);
		
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		homeButton = (ImageView) findViewById(R.id.btn_home);
		homeButton.setOnClickListener(this);
		
		editButton = (ImageView) findViewById(R.id.personal_edit);
		editButton.setOnClickListener(this);
		
		logoutButton = (ImageView) findViewById(R.id.personal_login_out_btn);
		logoutButton.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//异步加载个人详细信息
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = LoadingDialogs.createLoadingDialog(this, "正在加载数据...");
		
		// Each resume starts a new thread and overwrites the earlier reference without stopping
		// it.
		loadThread = new Thread(loadTask);
		loadThread.start();
	}
}
