/*
 * Shows the appointment notes page in a WebView with JavaScript and zoom enabled. The back arrow
 * in the title bar finishes the activity, and the hardware back key steps back through the web
 * history before leaving the screen.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.util.ActivityRegistry;

/**
 * 预约须知的webview页面
 * 
 */
public class AppointNotesActivity extends Activity implements View.OnClickListener {
	/**
	 * 预约须知数据的容器
	 */
	private WebView webView = null;
	/**
	 * 导航条的标题
	 */
	private TextView titleText = null;
	/**
	 * 导航条的返回按钮
	 */
	private ImageView backButton = null;

	/**
	 * 单击侦听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_btn_arrow:
			this.finish();
			break;
		}
	}

	/**
	 * 初始化界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_notes);
		// Adds this activity to the shared ActivityRegistry list.
		ActivityRegistry.activities.add(this);

		titleText = (TextView) findViewById(R.id.login_title_txt);
		titleText.setText("预约须知");
		backButton = (ImageView) findViewById(R.id.main_btn_arrow);
		backButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		// JavaScript and both zoom settings are applied before loadUrl, so they are in place for
		// the first page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.loadUrl("http://registration.example/gonggao/ggdetail.aspx?id=81F049D31AFD4B669BCB44384FE42E80");
		webView.setWebViewClient(new AppointNotesWebClient(this));
	}
	
	
	
	/**
	 * 覆盖物理返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first moves one page back in the WebView while history exists. Otherwise it
		// finishes the activity and returns false, so the key is reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
