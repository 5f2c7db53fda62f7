/*
 * Shows one doctor's introduction, passed in as Intent extras, under a title built from the
 * department and doctor names, and lets a logged-in user add or remove the doctor from their
 * collection. The collect button's tag holds the current state. "colloct" means collected, so a
 * click starts cancelTask; "cancle" means not collected, so a click starts collectTask. Each
 * request runs on its own thread behind a loading dialog.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.LoadingDialogs;
import cn.galteria.util.LoginDialogs;

public class DoctorIntroduceActivity extends Activity implements View.OnClickListener
{
	private TextView navTitleView = null;
	private TextView titleView = null;
	private TextView bodyView = null;

	private ImageView backButton = null;
	private ImageView homeButton = null;
	
	ImageView collectButton = null;
	private boolean isKeep = false;
	String docId = "";
	
	// 网络操作
	Dialog loadingDialog = null;
	private Thread collectThread = null;
	private Thread cancelThread = null;
	Handler collectHandler = new AddKeepHandler(this);
	Handler cancelHandler = new CancelKeepHandler(this);
	
	Runnable collectTask = new AddKeepTask(this);
	Runnable cancelTask = new CancelKeepTask(this);
	
	/**
	 * Interrupt only requests a stop, and the field is cleared only if the thread was still alive.
	 */
	public final void stopCollectThread()
	{
		if ((collectThread != null) && (collectThread.isAlive()))
		{
			collectThread.interrupt();
			collectThread = null;
		}
	}
	
	public final void stopCancelThread()
	{
		if ((cancelThread != null) && (cancelThread.isAlive()))
		{
			cancelThread.interrupt();
			cancelThread = null;
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.colloct_doc:
			// A null session id means no login, so the prompt is shown and no thread starts.
			if(AppData.userInfo.getSessionId() != null)
			{
				if(collectButton.getTag().equals("cancle"))
				{
					loadingDialog = LoadingDialogs.createLoadingDialog(this, "正在添加收藏...");
					collectThread = new Thread(collectTask);
					collectThread.start();
				}
				else if(collectButton.getTag().equals("colloct"))
				{
					loadingDialog = LoadingDialogs.createLoadingDialog(this, "正在取消收藏...");
					cancelThread = new Thread(cancelTask);
					cancelThread.start();
				}
			}
			else
			{
				LoginDialogs.showLoginPrompt(this);
			}
			break;
			
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_home:
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_introduce);
		ActivityRegistry.activities.add(this);

		navTitleView = (TextView) findViewById(R.id.navagation_content);
		titleView = (TextView) findViewById(R.id.doctor_introduce_title);
		bodyView = (TextView) findViewById(R.id.doctor_introduce_body);

		backButton = (ImageView) findViewById(R.id.btn_back);
		homeButton = (ImageView) findViewById(R.id.btn_home);
		collectButton = (ImageView) findViewById(R.id.colloct_doc);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		
		// Extras must be present. A missing isKeep reads as false, so the doctor starts as not
		// collected.
		Bundle b = getIntent().getExtras();
		docId = b.getString("docId");
		String intro = b.getString("intro");
		String depName = b.getString("deptName");
		String docName = b.getString("docName");
		isKeep = b.getBoolean("isKeep");
		if(isKeep)
		{
			collectButton.setImageResource(R.drawable.collection_yes);
			collectButton.setTag("colloct");
		}
		else
		{
			collectButton.setImageResource(R.drawable.collection_no);
			collectButton.setTag("cancle");
		}

		// Department and doctor names are joined with no separator, and a missing one appears as
		// the text "null".
		navTitleView.setText(depName + docName);
		titleView.setText(depName + docName + "简介");
		// The intro is parsed as HTML, so tags in it are rendered rather than shown literally.
		bodyView.setText(Html.fromHtml(intro));
	}
}
