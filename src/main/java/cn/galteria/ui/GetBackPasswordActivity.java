/*
 * Runs the password recovery screen, where the user picks a certificate type and enters a phone
 * number, a certificate number, a verification code and the new password twice. The code button
 * checks phone and certificate through validateInput and then starts verifyTask on a new thread.
 * The submit button repeats that check and compares the remaining fields, including the typed code
 * against the verifyCode field. Only then does it start submitTask. Both threads run behind a
 * loading dialog, with IcodeHandler and ResetPasswordHandler constructed around this activity.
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

/**
 * 找回密码界面
 * 
 */
public class GetBackPasswordActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener
{
	private TextView titleView = null;
	EditText phoneEdit = null;
	EditText certificateEdit = null;
	EditText verifyCodeEdit = null;
	EditText newPasswordEdit = null;
	private EditText confirmPasswordEdit = null;

	private ImageView backButton = null;
	private ImageView verifyButton = null;
	private ImageView submitButton = null;

	private Spinner certificateSpinner = null;
	/**
	 * Set by onItemSelected to '0', '1' or '2'. Before any selection it holds the char zero value,
	 * which skips the ID card check in validateInput.
	 */
	char certificateType;
	/**
	 * Compared with the typed code on submit. While it is null, equals returns false, so a submit
	 * stops at the wrong-code message.
	 */
	String verifyCode;

	// 网络操作
	Dialog loadingDialog = null;
	private Thread verifyThread = null;
	private Thread submitThread = null;
	Handler verifyHandler = new IcodeHandler(this);
	Handler submitHandler = new ResetPasswordHandler(this);
	Runnable verifyTask = new IcodeRequestTask(this);
	Runnable submitTask = new ResetPasswordTask(this);

	public final void stopVerifyThread()
	{
		if ((verifyThread != null) && (verifyThread.isAlive()))
		{
			verifyThread.interrupt();
			verifyThread = null;
		}
	}

	public final void stopSubmitThread()
	{
		if ((submitThread != null) && (submitThread.isAlive()))
		{
			submitThread.interrupt();
			submitThread = null;
		}
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.main_btn_arrow:
				finish();
				break;
			case R.id.identify_code_img:
				if (validateInput())
				{
					// 创建Loading对话框
					loadingDialog = LoadingDialogs.createLoadingDialog(this,
							"正在获取验证码...");
					verifyThread = new Thread(verifyTask);
					verifyThread.start();
				}
				break;
			case R.id.user_submit_btn:
				if (validateInput())
				{
					// Checks run top to bottom and only the first failing one shows a toast, so a
					// user with several empty fields sees one message at a time.
					if (phoneEdit.getText().toString().trim().equals(""))
					{
						ToastUtil.showLongToast(this, "手机号码不能为空!");
					} else if (certificateEdit.getText().toString().trim()
							.equals(""))
					{
						ToastUtil.showLongToast(this, "证件号码不能为空!");
					} else if (verifyCodeEdit.getText().toString().trim()
							.equals(""))
					{
						ToastUtil.showLongToast(this, "验证码不能为空!");
					} else if (newPasswordEdit.getText().toString().trim()
							.equals(""))
					{
						ToastUtil.showLongToast(this, "请新输入密码！");
					} else if (confirmPasswordEdit.getText().toString().trim()
							.equals(""))
					{
						ToastUtil.showLongToast(this, "请输入确认密码！");
					} else if (!newPasswordEdit
							.getText()
							.toString()
							.trim()
							.equals(confirmPasswordEdit.getText().toString()
									.trim()))
					{
						// Passwords are compared after trimming, so "abc " and "abc" count as
						// equal and do not reach this message.
						ToastUtil.showLongToast(this, "两次输入的密码不一致!");
					} else if (!verifyCodeEdit.getText().toString().trim()
							.equals(verifyCode))
					{
						// The typed code is trimmed before the match, and the comparison is
						// case-sensitive.
						ToastUtil.showLongToast(this, "验证码错误!");
					} else
					{
						// 创建Loading对话框
						loadingDialog = LoadingDialogs.createLoadingDialog(
								this, "正在提交...");
						submitThread = new Thread(submitTask);
						submitThread.start();
					}
				}
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_back_password);
		ActivityRegistry.activities.add(this);

		phoneEdit = (EditText) findViewById(R.id.phone_num_edt);
		certificateEdit = (EditText) findViewById(R.id.get_certificate_num_edt);
		verifyCodeEdit = (EditText) findViewById(R.id.identify_code_edt);
		newPasswordEdit = (EditText) findViewById(R.id.new_password_edt);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_edt);

		titleView = (TextView) findViewById(R.id.login_title_txt);
		titleView.setText("找回密码");

		backButton = (ImageView) findViewById(R.id.main_btn_arrow);
		backButton.setOnClickListener(this);
		verifyButton = (ImageView) findViewById(R.id.identify_code_img);
		verifyButton.setOnClickListener(this);
		submitButton = (ImageView) findViewById(R.id.user_submit_btn);
		submitButton.setOnClickListener(this);
		certificateSpinner = (Spinner) findViewById(R.id.certificate_type_spin);
		certificateSpinner.setOnItemSelectedListener(this);
	}

	/**
	 * 输入验证
	 */
	private boolean validateInput()
	{
		// Returns true only when phone and certificate are non-blank and, for certificate type
		// '0', the number passes Validator.isValidIdCard. Any failure shows one toast and returns
		// false.
		if (phoneEdit.getText().toString().trim().equals(""))
		{
			ToastUtil.showLongToast(this, "手机号码不能为空！");
		} else if (certificateEdit.getText().toString().trim().equals(""))
		{
			ToastUtil.showLongToast(this, "证件号码不能为空！");
		} else if (certificateType == '0'
				&& !Validator.isValidIdCard(certificateEdit.getText().toString()
						.trim()))
		{
			ToastUtil.showLongToast(this, "请输入有效的身份证号码！");
		} else
		{
			return true;
		}
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The selected row's view is cast to TextView, so the spinner rows must be TextViews.
		// Labels other than the three known ones leave certificateType at its previous value.
		TextView tv = (TextView) view;
		if (parent.getId() == R.id.certificate_type_spin)
		{
			if (tv.getText().toString().equals("身份证"))
			{
				certificateType = '0';
			} else if (tv.getText().toString().equals("军官证"))
			{
				certificateType = '1';
			} else if (tv.getText().toString().equals("护照"))
			{
				certificateType = '2';
			}
			Log.i("TAG", String.valueOf(certificateType));
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
