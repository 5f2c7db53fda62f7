/*
 * Login screen. A click on the login button checks that account and password are not blank, then
 * opens a loading dialog and runs LoginTask on a new thread, with UserLoginHandler held as the
 * activity's handler. onCreate pre-fills the account from the intent extras and restores a saved
 * session id and name from the "userInfo" preferences into the shared user info. saveUserInfo
 * writes the entered account, password and the session data back to those preferences.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.LoadingDialogs;
import cn.galteria.util.ToastUtil;

/**
 * 用户登陆页面
 */
public class UserLoginActivity extends Activity implements View.OnClickListener{
	private TextView titleView = null;
	private TextView registerView = null;
	private TextView forgetPasswordView = null;
	private ImageView backButton = null;
	private ImageView loginButton = null;
	EditText accountEdit = null;
	EditText passwordEdit = null;
	
	Dialog loadingDialog = null;
	
	private Thread loginThread = null;
	
	 /**  
	 * 停止登陆线程  
	 */
	   public final void cancelLogin(){
	   	// Interrupts only a live thread and drops the reference; later calls then do nothing.
	   	if(loginThread != null && loginThread.isAlive()){
	   		loginThread.interrupt();
	   		loginThread = null;
	   	}
	   }
	
	Handler handler = new UserLoginHandler(this);

	//登陆线程
	Runnable loginRunnable = new LoginTask(this);
	
	/**
	 * 将登陆信息保存到用户数据包
	 */
	static void saveUserInfo(UserLoginActivity activity) {
		// Reads the edit fields at call time, so it must run while they still hold what was
		// submitted; commit writes to storage before returning.
		SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", MODE_PRIVATE).edit();
		editor.putString("name", activity.accountEdit.getText().toString());
		editor.putString("password", activity.passwordEdit.getText().toString());
		editor.putString("SessionId", AppData.userInfo.getSessionId());
		editor.putString("Name", AppData.userInfo.getName());
		editor.commit();
		System.out.println("name:"+AppData.userInfo.getName());
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.main_btn_arrow:
			this.finish();
			break;
		//登陆按钮
		case R.id.user_login_btn:
			//判断用户名是否为空
			if(accountEdit.getText().toString().trim().equals(""))
			{
				//提示信息
				ToastUtil.showLongToast(this, "登陆账号不能为空！");

			}
			//判断密码是否为空
			else if(passwordEdit.getText().toString().trim().equals(""))
			{
				//提示信息
				ToastUtil.showLongToast(this, "密码不能为空！");

			}
			else
			{
				//正在登录....
				loadingDialog = LoadingDialogs.createLoadingDialog(this, "正在登陆...");
				//开启线程异步执行http查询
				loginThread = new Thread(loginRunnable);
				loginThread.start();
			}
			
			break;
		case R.id.user_register_txt:
			this.startActivity(new Intent(this, UserRegisterActivity.class));
			break;
		case R.id.forget_password_txt:
			this.startActivity(new Intent(this, GetBackPasswordActivity.class));
			break;
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login);
		//添加入activity注册器
		ActivityRegistry.activities.add(this);
		
		titleView = (TextView)findViewById(R.id.login_title_txt);
		titleView.setText("登陆");
		//register_btn-->user_register_txt
		//注册按钮
		registerView = (TextView)findViewById(R.id.user_register_txt);
		registerView.setOnClickListener(this);
		//忘记密码
		forgetPasswordView = (TextView)findViewById(R.id.forget_password_txt);
		forgetPasswordView.setOnClickListener(this);
		//main_btn_arrow
		//返回按钮
		backButton = (ImageView)findViewById(R.id.main_btn_arrow);
		backButton.setOnClickListener(this);
		//登陆按钮btn_login-->user_login_btn
		loginButton = (ImageView)findViewById(R.id.user_login_btn);
		loginButton.setOnClickListener(this);
		
		//输入框
		accountEdit = (EditText)findViewById(R.id.user_login_account_edt);
		passwordEdit = (EditText)findViewById(R.id.user_login_password_edt);
		//获取bundle
		Bundle bundle;
		bundle = null;
		try{
			// getExtras returns null when the intent carries none; getString then throws, the
			// catch absorbs it, and the account field stays empty.
			bundle = this.getIntent().getExtras();
			String account = bundle.getString("account");
			accountEdit.setText(account);
		}
		catch(Exception e){
			
		}
		//获取到用户数据包
		SharedPreferences pref = this.getSharedPreferences("userInfo", MODE_PRIVATE);
		String SessionId = pref.getString("SessionId", "");
		String Name = pref.getString("Name", "");
		System.out.println("name:"+Name);
		//判断
		boolean flag = SessionId.trim().equals("");
		//用户数据不为空，则填入userInfo对象中
		if(!flag)
		{
			// The name is restored only together with a non-blank session id.
			AppData.userInfo.setSessionId(SessionId);
			AppData.userInfo.setName(Name);
		}
	}
}
