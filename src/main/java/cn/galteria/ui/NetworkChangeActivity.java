/*
 * Dialog-styled activity for a network-state change whose two buttons both simply close it.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.util.ActivityRegistry;

/**
 * 设备网络状态改变时弹出的对话框
 */
public class NetworkChangeActivity extends Activity implements View.OnClickListener {
	/** 设备网络状态改变对话框"取消"按钮 */
	private TextView cancelButton = null;
	/** 设备网络状态改变对话框"确定"按钮 */
	private TextView okButton = null;

	@Override
	public void onClick(View v) {
		// Cancel and OK behave the same. Each finishes this screen and does nothing else.
		switch (v.getId()) {
			case R.id.btn_network_cancle:
				finish();
				break;
			case R.id.btn_network_ok:
				finish();
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.network_change_dialog);
		ActivityRegistry.activities.add(this);
		
		cancelButton = (TextView) findViewById(R.id.btn_network_cancle);
		okButton = (TextView) findViewById(R.id.btn_network_ok);
		
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}
}
