/*
 * Registration screen. Four spinners report their selected text through onItemSelected, which
 * records a certificate type code and the province, city and country strings. The register button
 * validates the form and, if every check passes, opens a loading dialog and runs RegisterTask on a
 * new thread. UserRegisterHandler is held as the activity's handler.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.LoadingDialogs;
import cn.galteria.util.ToastUtil;
import cn.galteria.util.Validator;

public class UserRegisterActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{
	private Spinner certificateSpinner = null, 
			provinceSpinner = null, 
			citySpinner = null, 
			countrySpinner = null;
	
	private TextView titleView = null;

	private ImageView backButton = null;
	private ImageView registerButton = null;
	EditText certificateNumEdit = null;
	EditText realNameEdit = null;
	EditText phoneEdit = null;
	EditText passwordEdit = null;
	EditText emailEdit = null;
	/**
	 * Stays '\0' until the certificate spinner reports a matching label; '0' marks an ID card, and
	 * '1' and '2' the next two labels matched in onItemSelected.
	 */
	char certificateType;
	String province,city,country;
	Dialog loadingDialog = null;
	
	private Thread registerThread = null;
	
	 /**  
	 * 停止注册线程  
	 */
	   public final void cancelRegister(){
	   	if(registerThread != null && registerThread.isAlive()){
	   		registerThread.interrupt();
	   		registerThread = null;
	   	}
	   }
	
	Handler handler = new UserRegisterHandler(this);

	//注册线程
	Runnable registerRunnable = new RegisterTask(this);
	

	

	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.main_btn_arrow:
			this.finish();
			break;
		//注册按钮 user_register_btn
		case R.id.user_register_btn:
			//专用判断变量
			boolean isReg = true;
			//证件号码
			if(certificateNumEdit.getText().toString().trim().equals(""))
			{
				//提示不能为空
				ToastUtil.showLongToast(this, "证件号码不能为空！");
				isReg=false;

			}
			//用户真实姓名
			else if(realNameEdit.getText().toString().trim().equals(""))
			{
				//提示不能为空
				ToastUtil.showLongToast(this, "真实姓名不能为空！");
				isReg=false;

			}
			//电话
			else if(phoneEdit.getText().toString().trim().equals(""))
			{
				//提示不能为空
				ToastUtil.showLongToast(this, "电话号码不能为空！");
				isReg=false;

			}
			//密码
			else if(passwordEdit.getText().toString().trim().equals(""))
			{
				//提示不能为空
				ToastUtil.showLongToast(this, "密码不能为空！");
				isReg=false;

			}
			//用户证件为身份证的情况：判断证件号是否为身份证
			else if(certificateType=='0'
					&& !Validator.isValidIdCard(certificateNumEdit.getText().toString().trim()))
			{
				isReg=false;
				ToastUtil.showLongToast(this, "请输入有效的身份证号码！");
			}
			//电子邮箱不为空时校验格式（任何证件类型）
			else if(!emailEdit.getText().toString().trim().equals("") 
					&& !Validator.isValidEmail(emailEdit.getText().toString().trim())){
				isReg=false;
				ToastUtil.showLongToast(this, "请输入一个有效的邮箱！");
			}
			//符合注册条件
			if(isReg)
			{
				//请求注册
				loadingDialog = LoadingDialogs.createLoadingDialog(this, "正在注册...");
				//开启线程异步执行http查询
				registerThread = new Thread(registerRunnable);
				registerThread.start();
			}
			break;
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register);
		
		//添加到activity注册器
		ActivityRegistry.activities.add(this);
		certificateSpinner = (Spinner)findViewById(R.id.certificate_type);
		//设置监听器
		certificateSpinner.setOnItemSelectedListener(this);
		
		provinceSpinner = (Spinner)findViewById(R.id.province_spn);
		provinceSpinner.setOnItemSelectedListener(this);
		
		citySpinner = (Spinner)findViewById(R.id.city_spn);
		citySpinner.setOnItemSelectedListener(this);

		countrySpinner = (Spinner)findViewById(R.id.country_spn);
		countrySpinner.setOnItemSelectedListener(this);
		
		titleView = (TextView)findViewById(R.id.login_title_txt);
		titleView.setText("注册");
		
		backButton = (ImageView)findViewById(R.id.main_btn_arrow);
		backButton.setOnClickListener(this);
		
		registerButton = (ImageView)findViewById(R.id.user_register_btn);
		registerButton.setOnClickListener(this);
		
		certificateNumEdit = (EditText)findViewById(R.id.certificate_num_edt);
		realNameEdit = (EditText)findViewById(R.id.real_name_edt);
		phoneEdit = (EditText)findViewById(R.id.phone_num_edt);
		passwordEdit = (EditText)findViewById(R.id.password_edt);
		emailEdit = (EditText)findViewById(R.id.email_edt);

	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The selected row view is cast to TextView, so each spinner's row layout must be a
		// TextView or the cast throws.
		TextView textView= (TextView)view;
		//判断是否是证件类型选择按钮
		//证件类型
		if(parent.getId()==R.id.certificate_type)
		{
	        // A label other than the three matched leaves certificateType at its previous value,
	        // which the log line then prints.
	        if (textView.getText().toString().equals("身份证"))
	        	certificateType='0';
	        else if (textView.getText().toString().equals("军官证"))
	        	certificateType='1';
	        else if (textView.getText().toString().equals("护照"))
	        	certificateType='2';
	        Log.i("TAG", String.valueOf(certificateType));
	    }
		else if(parent.getId()==R.id.province_spn)
		{
			// province, city and country keep the row text as shown and stay null until their
			// spinner reports a selection.
			province = textView.getText().toString();
		}
		else if(parent.getId()==R.id.city_spn)
		{
			city = textView.getText().toString();
		}
		else if(parent.getId()==R.id.country_spn)
		{
			country = textView.getText().toString();
		}
		         
	}
}
