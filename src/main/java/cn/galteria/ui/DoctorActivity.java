/*
 * Shows one hospital department: its name, its HTML introduction, a collect toggle and a ViewPager
 * of its doctors built by DoctorPagerAdapter. Each onResume starts a background thread running
 * loadTask and opens a loading dialog, and the Handler objects are built with this activity.
 * Collect and cancel requests use the same thread-and-handler pattern. The string tag on
 * collectButton decides which of the two requests a click sends, and showDepartmentInfo resets
 * that tag. findDoctorsByName filters the loaded doctors list by name.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.domain.DepartmentDetailInfo;
import cn.galteria.domain.Doctor;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.LoadingDialogs;
import cn.galteria.util.LoginDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorActivity extends Activity implements View.OnClickListener
{
	public final String tag = "DoctorActivity";
	// 各项查询参数
	int hospitalId = -1;		// 医院ID
	String hospitalName = "";	// 医院的名字
	String deptId;			 	// 科室类别码
	String collectDocId = "";
	int pageIndex;
	DepartmentDetailInfo departmentDetailInfo = null;	//科室详细信息
	
	// 本地搜索所用的变量
	String selectedDoctorName = null;		// 被选中医生的名字
	List<Doctor> doctors = null;
	/**
	 * Returns a new list of the doctors whose name contains the given text, keeping list order.
	 * The match is a case-sensitive substring test, so "王" picks both "王伟" and "李王". An empty
	 * string matches every doctor with a non-null name, doctors with a null name are skipped, and
	 * the loop needs doctors to be non-null.
	 */
	public final List<Doctor> findDoctorsByName(String name)
	{
		List<Doctor> resultDoctors = new ArrayList<Doctor>();
		for (Doctor doctor : doctors)
		{
			if (doctor.getDocName() != null && doctor.getDocName().contains(name))
			{
				resultDoctors.add(doctor);
			}
		}
		return resultDoctors;
	}
	
	// 网络操作所用的变量
	private Thread loadThread = null;
	Dialog loadingDialog = null;
	Handler loadHandler = new DoctorDataHandler(this);
	
	Handler collectHandler = new DoctorAddCollectHandler(this);
	Handler cancelCollectHandler = new DoctorCancelCollectHandler(this);
	Runnable loadTask = new DoctorLoadTask(this);
	
	/**
	 * Interrupt only asks the load thread to stop, and the reference is cleared only when the
	 * thread was still alive.
	 */
	public final void stopLoadThread()
	{
		if ((loadThread != null) && (loadThread.isAlive()))
		{
			loadThread.interrupt();
			loadThread = null;
		}
	}
	
	private TextView navTitle = null;
	
	private ImageView deptLogo = null;
	TextView deptNameView = null;
	private TextView introView = null;

	private ImageView backButton = null;
	private ImageView homeButton = null;
	private TextView deptDetailButton = null;//科室详细信息
	
	ImageView collectButton = null;
	EditText searchEdit = null;
	
	// 显示科室详细信息
	public final void showDepartmentInfo(DepartmentDetailInfo departmentDetailInfo)
	{
		// A null info leaves every view unchanged. Otherwise the name is also stored in the
		// app-wide AppData.currentDeptName, so code outside this activity can read it.
		if (departmentDetailInfo != null)
		{
			AppData.currentDeptName = departmentDetailInfo.getDepName();
			deptNameView.setText(departmentDetailInfo.getDepName());//获取科室名
			if (departmentDetailInfo.getDepintro() != null)//获取科室简介
			{
				String text = departmentDetailInfo.getDepintro();
				introView.setText(Html.fromHtml(text));
			}
			// Tag "colloct" marks the department as collected, so the next click sends a cancel
			// request. "cancle" marks it as not collected, so the next click sends an add request.
			if (departmentDetailInfo.isIsKeep())
			{
				collectButton.setImageResource(R.drawable.collection_yes);
				collectButton.setTag("colloct");
			} 
			else
			{
				collectButton.setImageResource(R.drawable.collection_no);
				collectButton.setTag("cancle");
			}
		}
	}
	Dialog collectDialog = null;
	private Thread collectThread = null;
	private Thread cancelCollectThread = null;
	// 请求收藏科室
	Runnable collectTask = new DoctorAddCollectTask(this);
	/**
	 * Each call creates a fresh thread for the same collectTask Runnable and keeps only the latest
	 * one for stopCollectThread.
	 */
	public final void startCollectThread()
	{
		collectThread = new Thread(collectTask);
		collectThread.start();
	}
	
	public final void stopCollectThread()
	{
		if ((collectThread != null) && (collectThread.isAlive()))
		{
			collectThread.interrupt();
			collectThread = null;
		}
	}
	
	// 请求取消收藏科室
	Runnable cancelCollectTask = new DoctorCancelCollectTask(this);
	public final void startCancelCollectThread()
	{
		cancelCollectThread = new Thread(cancelCollectTask);
		cancelCollectThread.start();
	}
	
	public final void stopCancelCollectThread()
	{
		if ((cancelCollectThread != null) && (cancelCollectThread.isAlive()))
		{
			cancelCollectThread.interrupt();
			cancelCollectThread = null;
		}
	}
	
	ViewPager viewPager;  //对应的viewPager
	DoctorPagerAdapter pagerAdapter;//viewPager适配器
	Map<String,Boolean> keepStates = new HashMap<String,Boolean>();
	/**
	 * Static, so the value is shared by every DoctorActivity instance; onClick sets it to 1 before
	 * each collect or cancel request.
	 */
	static int clickState = 1;//点击状态为收藏
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId()){
		case R.id.doc_iv_collect:// 点击收藏
			// A null session id is treated as not logged in, so the login prompt is shown and no
			// request starts.
			if(AppData.userInfo.getSessionId() != null)
			{
				clickState = 1;
				// The dialog is assigned before the thread starts. A tag other than the two known
				// values sends nothing.
				if(collectButton.getTag().equals("cancle"))
				{
					collectDialog = LoadingDialogs.createLoadingDialog(this, "正在添加收藏...");
					startCollectThread();
					
				} 
				else if(collectButton.getTag().equals("colloct"))
				{
					collectDialog = LoadingDialogs.createLoadingDialog(this, "正在取消收藏...");
					startCancelCollectThread();
				}
			} 
			else
			{
				LoginDialogs.showLoginPrompt(DoctorActivity.this);
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_home:
			finish();
			startActivity(new Intent(this, MainActivity.class));
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor);
		ActivityRegistry.activities.add(this);
		
		// The starting Intent must carry extras, otherwise b is null. A missing hospitalId reads
		// as 0 from getInt, and missing strings read as null.
		Bundle b = getIntent().getExtras();
		hospitalId = b.getInt("hospitalId");
		deptId = b.getString("deptId");
		hospitalName = b.getString("hospitalName");
		selectedDoctorName = b.getString("selectDoctorName");
		
		viewPager = (ViewPager)findViewById(R.id.doc_viewPager); //获取viewPager
		pagerAdapter = new DoctorPagerAdapter(this,DoctorActivity.this); //初始化ViewPage适配器
		//设置适配器
		viewPager.setAdapter(pagerAdapter);
		//ViewPage事件监听
		viewPager.setOnPageChangeListener( new DoctorSelectListener(this));
		
		deptLogo = (ImageView) findViewById(R.id.doc_dept_logo);
		collectButton = (ImageView) findViewById(R.id.doc_iv_collect);
		searchEdit = (EditText) findViewById(R.id.search_btn_doctor);
		deptNameView = (TextView) findViewById(R.id.doc_dept_name);
		introView = (TextView) findViewById(R.id.text_hospital_intro);

		navTitle = (TextView) findViewById(R.id.navagation_content);
		backButton = (ImageView) findViewById(R.id.btn_back);
		homeButton = (ImageView) findViewById(R.id.btn_home);
		deptDetailButton = (TextView) findViewById(R.id.doc_btn_dept_detail_info);
		
		// Starts in the not-collected state until showDepartmentInfo applies the department's
		// isKeep value.
		collectButton.setTag("cancle");
		collectButton.setOnClickListener(this);
		
		navTitle.setText(hospitalName);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		searchEdit.addTextChangedListener(new DoctorSearchWatcher(this));
		// 显示科室详细信息
		deptDetailButton.setOnClickListener(new DepartmentIntroduceClickListener(this));
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// 网络加载医生数据
		loadThread = new Thread(loadTask);
		loadThread.start();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = LoadingDialogs.createLoadingDialog(this, "数据加载中...");
	}
}
