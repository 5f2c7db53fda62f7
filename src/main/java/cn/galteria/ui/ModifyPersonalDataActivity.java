/*
 * Edit screen for the user's profile. onCreate fills the read-only fields and the phone and email
 * editors from extras put by PersonalDataActivity's edit button. The spinners record their chosen
 * text into selectedProvince, selectedCity and selectedArea. The confirm button validates input,
 * shows a loading dialog and runs updateTask on a new thread. ModifyDataLoader and
 * ModifyDataHandler both receive this activity, and the editors, progressDialog and selected
 * fields are package-visible so those classes can reach them.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * 修改用户的个人信息类
 */
public class ModifyPersonalDataActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	/** 导航栏-返回按钮 */
	private ImageView backButton = null;
	/** 导航栏-主页按钮 */
	private ImageView homeButton = null;
	/** "修改个人信息"的确认按钮 */
	private ImageView confirmButton = null;
	
	/** 用于显示和修改手机信息的编辑框 */
	EditText phoneEdit = null;
	/** 用于显示和修改邮箱信息的编辑框 */
	EditText emailEdit = null;
	/** 用于输入旧密码的编辑框 */
	EditText oldPasswordEdit = null;
	/** 用于输入新密码的编辑框 */
	EditText newPasswordEdit = null;
	
	/** 省份选择列表框 */
	private Spinner provinceSpinner = null;
	/** 地级市选择列表框 */
	private Spinner citySpinner = null;
	/** 区、县选择列表框 */
	private Spinner areaSpinner = null;
	
	/** 导航栏标题-本页面的标题 */
	private TextView titleText = null;
	/** 用于显示用户姓名的文本框 */
	private TextView nameText = null;
	/** 用于显示用户性别的文本框 */
	private TextView sexText = null;
	/** 用于显示用户生日*/
	private TextView birthdayText = null;
	/** 用于展示证件类型*/
	private TextView certificateText = null;
	/** 用于展示证件号码*/
	private TextView certificateNumText = null;
	/** 用于展示预约次数*/
	private TextView appointmentCountText = null;
	/** 用于展示消费总数*/
	private TextView consumeCountText = null;
	
	
	/** 加载提示框容器 */
	Dialog progressDialog = null;
	
	/** 修改个人信息线程对象 */
	private Thread updateThread = null;
	/**
	 * 修改个人信息事件处理Handler对象
	 */
	Handler updateHandler = new ModifyDataHandler(this);
	/** 修改个人信息任务执行实例 */
	Runnable updateTask = new ModifyDataLoader(this);
	
	/**
	 * Hold the text of the last item picked in each spinner. Each stays null until onItemSelected
	 * fires for its spinner.
	 */
	String selectedProvince;
	String selectedCity;
	String selectedArea;
	
	/**
	 * 停止修改信息的线程方法
	 */
	public final void stopUpdateThread() {
		// Interrupts a running update thread and clears the field. A finished thread is left as
		// is.
		if (updateThread != null && updateThread.isAlive()) {
			updateThread.interrupt();
			updateThread = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.personal_confirm_modify_btn:
				// The checks run in a fixed order: phone must be non-empty, then old password must
				// be non-empty, then a non-empty email must pass Validator.isValidEmail. An empty
				// email is accepted, and the new password is not checked. Example: phone filled,
				// old password "abc", email "" sets hasEditData true. An email that Validator
				// rejects only shows a toast, and no thread starts.
				boolean hasEditData = false;
				if (phoneEdit.getText().toString().trim().equals("")) {
					ToastUtil.showLongToast(this, "联系电话不能为空！");
				}
				else if (oldPasswordEdit.getText().toString().trim().equals("")) {
					ToastUtil.showLongToast(this, "旧密码不能为空！");
				}
				else if (!emailEdit.getText().toString().trim().equals("")) {
					if (Validator.isValidEmail(emailEdit.getText().toString().trim())) {
						hasEditData = true;
					}
					else {
						ToastUtil.showLongToast(this, "请输入一个有效的邮箱！");
					}
				}
				else {
					hasEditData = true;
				}
				if (hasEditData) {
					// progressDialog is assigned before the thread starts, so it is already set by
					// the time updateTask or updateHandler can run.
					progressDialog = LoadingDialogs.createLoadingDialog(ModifyPersonalDataActivity.this, "信息修改中...");
					
					// Each valid confirm tap starts a new thread and overwrites the earlier
					// reference.
					updateThread = new Thread(updateTask);
					updateThread.start();
				}
				break;
			case R.id.btn_home:
				// Home opens MainActivity and finishes this screen, so back does not return here.
				intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_personal_data);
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
		phoneEdit = (EditText) findViewById(R.id.personal_phone_edt);
		emailEdit = (EditText) findViewById(R.id.personal_email_edt);
		
		oldPasswordEdit = (EditText) findViewById(R.id.personal_old_password_edt);
		newPasswordEdit = (EditText) findViewById(R.id.personal_new_password_edt);
		
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		homeButton = (ImageView) findViewById(R.id.btn_home);
		homeButton.setOnClickListener(this);
		
		confirmButton = (ImageView) findViewById(R.id.personal_confirm_modify_btn);
		confirmButton.setOnClickListener(this);
		
		provinceSpinner = (Spinner) findViewById(R.id.personal_province_spn);
		provinceSpinner.setOnItemSelectedListener(this);
		
		citySpinner = (Spinner) findViewById(R.id.personal_city_spn);
		citySpinner.setOnItemSelectedListener(this);
		
		areaSpinner = (Spinner) findViewById(R.id.personal_area_spn);
		areaSpinner.setOnItemSelectedListener(this);
		
		//获取上一页传入的个人信息
		Intent intent = getIntent();
		// The keys read here match those PersonalDataActivity puts in its edit case. A missing key
		// gives null, which a TextView shows as empty text.
		Bundle bundle = intent.getExtras();
		nameText.setText(bundle.getString("name"));
		sexText.setText(bundle.getString("gender"));
		birthdayText.setText(bundle.getString("birthday"));
		certificateText.setText(bundle.getString("idType"));
		certificateNumText.setText(bundle.getString("idNum"));
		appointmentCountText.setText(bundle.getString("totalCount"));
		consumeCountText.setText(bundle.getString("totalCost"));
		phoneEdit.setText(bundle.getString("mobilePhone"));
		emailEdit.setText(bundle.getString("email"));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The picked item view is cast to TextView, so the spinners' item layout must be a plain
		// TextView. The parent's id decides which selected field is written.
		TextView choosedItemText = (TextView) view;
		if (parent.getId() == R.id.personal_province_spn) {
			selectedProvince = choosedItemText.getText().toString();
		}
		else if (parent.getId() == R.id.personal_city_spn) {
			selectedCity = choosedItemText.getText().toString();
		}
		else if (parent.getId() == R.id.personal_area_spn) {
			selectedArea = choosedItemText.getText().toString();
		}
	}

	/**
	 * Nothing is reset here, so the previous selection value is kept.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
