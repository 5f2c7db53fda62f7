/*
 * Confirms a schedule slot before booking. onCreate reads schId from the intent, shows one loading
 * dialog and starts two loader threads that fill the text fields. A separate ConfirmClickListener
 * on the confirm button handles the submit step. Every runnable and handler receives this
 * activity, and buildParams supplies the schedule id and session id as string parameters. Each
 * stop method interrupts its thread only while it is alive and then clears the field.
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
import cn.galteria.util.LoadingDialogs;

import java.util.HashMap;
import java.util.Map;

public class ConfirmAppointmentActivity extends Activity implements
		View.OnClickListener {
	private TextView navTitleText = null;
	private ImageView confirmButton = null;
	private Thread loadThread = null;
	/**
	 * schId is read from the intent in onCreate and is -1 until then.
	 */
	int resId = -1, schId = -1;
	Dialog loadingDialog = null;
	TextView hospitalNameText = null, addressText = null,
			deptNameText = null, doctorNameText = null,
			appointTimeText = null, appointFeeText = null, operationFeeText,
			userNameText, genderText, idCardText, phoneText;
	private ImageView backButton = null;
	private ImageView homeButton = null;
	private Thread dataThread = null, submitThread = null;
	Handler confirmHandler = new ConfirmAppointmentHandler(this);
	Handler hospitalInfoHandler = new HospitalInfoHandler(this);
	Handler personalInfoHandler = new PersonalInfoHandler(this);
	/**
	 * The three runnables share this activity; each thread field is set only when its runnable is
	 * started.
	 */
	Runnable loadRunnable = new HospitalInfoLoader(this),
			submitRunnable = new AppointmentSubmitRunnable(this),
			dataRunnable = new PersonalInfoLoader(this);

	/**
	 * Interrupts and clears only a live thread; a finished thread keeps its reference.
	 */
	public final void stopSubmitThread() {
		if (submitThread != null && submitThread.isAlive()) {
			submitThread.interrupt();
			submitThread = null;
		}
	}

	/**
	 * Each call starts a fresh thread and overwrites submitThread, so stopSubmitThread only
	 * reaches the latest one.
	 */
	public final void startSubmitThread() {
		this.submitThread = new Thread(this.submitRunnable);
		this.submitThread.start();
	}

	public final void stopLoadThread() {
		if (loadThread != null && loadThread.isAlive()) {
			loadThread.interrupt();
			loadThread = null;
		}
	}

	/**
	 * The HashMap gives no key order; schId 12 is sent as "12". AppData.userInfo must be non-null
	 * here.
	 */
	public final Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("SchId", String.valueOf(schId));
		params.put("SessionId", AppData.userInfo.getSessionId());
		return params;
	}

	public final void stopDataThread() {
		if (dataThread != null && dataThread.isAlive()) {
			dataThread.interrupt();
			dataThread = null;
		}
	}

	/**
	 * The confirm button has its own listener, so only back and home reach this switch.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_home:
			// finish only schedules the end of this activity, so MainActivity still starts.
			this.finish();
			startActivity(new Intent(this, MainActivity.class));
			break;

		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_appointment);
		ActivityRegistry.activities.add(this);
		// A missing extras bundle throws here; a missing schId yields 0.
		schId = this.getIntent().getExtras().getInt("schId");
		navTitleText = (TextView) findViewById(R.id.navagation_content);
		confirmButton = (ImageView) findViewById(R.id.btn_comfirm_appointment);
		navTitleText.setText(R.string.confirm_appointment);
		// ConfirmClickListener is given this activity, which lets it use startSubmitThread and
		// buildParams.
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		hospitalNameText = (TextView) findViewById(R.id.tv_confirm_hospital_name);
		addressText = (TextView) findViewById(R.id.tv_confirm_address);
		deptNameText = (TextView) findViewById(R.id.tv_confirm_dept_name);
		doctorNameText = (TextView) findViewById(R.id.tv_confirm_doctor_name);
		appointTimeText = (TextView) findViewById(R.id.tv_confirm_appoint_time);
		appointFeeText = (TextView) findViewById(R.id.tv_confirm_appoint_fee);
		operationFeeText = (TextView) findViewById(R.id.operation_fee_txt);

		userNameText = (TextView) findViewById(R.id.confir_user_name);
		genderText = (TextView) findViewById(R.id.confir_gender);
		idCardText = (TextView) findViewById(R.id.confir_idcard);
		phoneText = (TextView) findViewById(R.id.confir_phone);

		backButton = (ImageView) findViewById(R.id.btn_back);
		homeButton = (ImageView) findViewById(R.id.btn_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		loadingDialog = LoadingDialogs.createLoadingDialog(this,
				"\u6B63\u5728\u52A0\u8F7D\u6570\u636E...");
		// Both loaders run in parallel and share a single loadingDialog.
		loadThread = new Thread(loadRunnable);
		loadThread.start();
		dataThread = new Thread(dataRunnable);
		dataThread.start();
	}

}
