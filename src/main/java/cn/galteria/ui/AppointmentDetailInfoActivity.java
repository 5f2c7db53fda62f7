/*
 * Shows the details of one appointment and lets the user cancel it. onCreate reads resId from the
 * intent, shows one loading dialog and starts two background threads, one for each loader
 * runnable. The cancel button shows its own dialog and starts a third thread. Every runnable and
 * handler is built with this activity, and each stop method interrupts its thread only while it is
 * alive. buildParams packages the session id and resId as string request parameters.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.ActivityTracker;
import cn.galteria.util.LoadingDialogs;

import java.util.HashMap;
import java.util.Map;

public class AppointmentDetailInfoActivity extends Activity implements
		View.OnClickListener {
	private ImageView backButton = null;
	private ImageView homeButton = null;
	private TextView navTitleText = null;
	/**
	 * Package-private, so other classes in this package, such as the handlers and runnables built
	 * with this activity, can read and write these fields.
	 */
	String statusText, noteText, hospitalName, departmentName;
	float price, fee;
	TextView hospitalNameText, addressText = null,
			deptNameText = null, doctorNameText = null,
			appointTimeText = null, appointFeeText = null, userNameText = null,
			genderText = null, idCardText = null, phoneText = null,
			operationFeeText = null, payStatusText = null;
	/**
	 * Stays -1 until onCreate reads the resId extra.
	 */
	int resId = -1;
	Dialog loadingDialog = null;
	private Thread detailThread = null, detailInfoThread = null,
			cancelThread = null;
	ImageView payButton, cancelButton;
	View actionLayout;
	Handler detailInfoHandler = new AppointmentDetailInfoHandler(this);
	Handler detailHandler = new AppointmentDetailHandler(this);
	Handler cancelHandler = new AppointmentCancelHandler(this);
	Runnable detailRunnable = new AppointmentDetailLoader(this),
			detailInfoRunnable = new AppointmentDetailInfoLoader(this),
			cancelRunnable = new AppointmentCancelTask(this);

	public final void stopDetailThread() {
		// interrupt only signals the thread; the field is cleared only when the thread was alive,
		// so a finished thread keeps its reference.
		if (detailThread != null && detailThread.isAlive()) {
			detailThread.interrupt();
			detailThread = null;
		}
	}

	public final void stopDetailInfoThread() {
		if (detailInfoThread != null && detailInfoThread.isAlive()) {
			detailInfoThread.interrupt();
			detailInfoThread = null;
		}
	}

	public final void stopCancelThread() {
		if (cancelThread != null && cancelThread.isAlive()) {
			cancelThread.interrupt();
			cancelThread = null;
		}
	}

	/**
	 * Values are converted to strings, so resId 57 becomes "57". AppData.userInfo must be
	 * non-null, since it is dereferenced here.
	 */
	public final Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("SessionId", AppData.userInfo.getSessionId());
		params.put("ResId", String.valueOf(resId));
		return params;
	}

	/**
	 * 恢复提交按钮状态
	 */
	final void initSubmit() {
		// Only the cancel button is re-enabled here.
		cancelButton.setEnabled(true);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_home:
			// finish only schedules the end of the activity, so startActivity still launches
			// MainActivity.
			this.finish();
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.btn_comfirm_pay_cancel:
			// Each cancel tap creates a new dialog and a new thread and overwrites both fields, so
			// stopCancelThread reaches only the latest thread.
			loadingDialog = LoadingDialogs.createLoadingDialog(this, "正在取消预约...");
			cancelThread = new Thread(cancelRunnable);
			cancelThread.start();
			break;

		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_detail_info);
		ActivityRegistry.activities.add(this);
		ActivityTracker.activities.add(this);

		navTitleText = (TextView) findViewById(R.id.navagation_content);
		navTitleText.setText("预约信息");
		hospitalNameText = (TextView) findViewById(R.id.tv_detail_hospital_name);
		addressText = (TextView) findViewById(R.id.tv_detail_address);
		deptNameText = (TextView) findViewById(R.id.tv_detail_dept_name);
		doctorNameText = (TextView) findViewById(R.id.tv_detail_doctor_name);
		appointTimeText = (TextView) findViewById(R.id.tv_detail_appoint_time);
		appointFeeText = (TextView) findViewById(R.id.tv_detail_appoint_fee);
		userNameText = (TextView) findViewById(R.id.detail_user_name);
		genderText = (TextView) findViewById(R.id.detail_gender);
		idCardText = (TextView) findViewById(R.id.detail_idcard);
		phoneText = (TextView) findViewById(R.id.detail_phone);
		operationFeeText = (TextView) findViewById(R.id.app_operation_fee_txt);

		backButton = (ImageView) findViewById(R.id.btn_back);
		homeButton = (ImageView) findViewById(R.id.btn_home);
		payStatusText = (TextView) findViewById(R.id.detail_pay_status);

		payButton = (ImageView) findViewById(R.id.btn_comfirm_pay_now);
		cancelButton = (ImageView) findViewById(R.id.btn_comfirm_pay_cancel);
		actionLayout = findViewById(R.id.detail_action_layout);
		cancelButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		Bundle extras = this.getIntent().getExtras();
		// getExtras must return a bundle; getInt yields 0 when resId is absent.
		resId = extras.getInt("resId");
		loadingDialog = LoadingDialogs.createLoadingDialog(this, "正在加载数据...");
		// Both loaders run concurrently and share the one loadingDialog field.
		detailThread = new Thread(detailRunnable);
		detailThread.start();
		detailInfoThread = new Thread(detailInfoRunnable);
		detailInfoThread.start();
	}

}
