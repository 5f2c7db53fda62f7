/*
 * Hospital picker screen. onCreate attaches an empty HospitalAdapter, a row click listener and a
 * search watcher. It then starts a thread running HospitalListLoader and opens a loading dialog.
 * The hospitals field holds the full list that filterByShortName searches.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.galteria.R;
import cn.galteria.adapter.HospitalAdapter;
import cn.galteria.domain.Hospital;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

/***
 * 选择医院
 */
public class SelectHospitalActivity extends Activity implements View.OnClickListener{
	/**
	 * Starts as an empty list, so filtering before anything fills it returns an empty result.
	 */
	List<Hospital> hospitals = new ArrayList<Hospital>();
	private ListView hospitalList = null;
	HospitalAdapter hospitalAdapter=null;
	private ImageView backButton = null;
	private ImageView homeButton = null;
	//搜索框
	EditText searchEdit=null;
	
	/**
	 * 根据医院名字得到医院列表
	 * @param filterName 筛选条件
	 * @return 返回筛选结果
	 */
	public final List<Hospital> filterByShortName(String filterName){
		List<Hospital> originList = this.hospitals;
		List<Hospital> resultList = new ArrayList<Hospital>();
		//遍历每一个原始医院
		for(Hospital hospital:originList){
			//如果缩写不为空并且包含筛选内容，则添加到结果集中
			if(hospital.getHospitalShortName()!=null && hospital.getHospitalShortName().contains(filterName)){
				resultList.add(hospital);
			}
		}
		//输出长度
		System.out.println("size:"+resultList.size());
		return resultList;
	}
	
	//加载对话框 
	Dialog loadingDialog = null;
	
	private Thread loadThread = null;
	
	 /**  
	 * 停止加载线程  
	 */
   public final void cancelLoading(){
   	// Only a live thread is interrupted and forgotten; any other call does nothing.
   	if(loadThread != null && loadThread.isAlive()){
   		loadThread.interrupt();
   		loadThread = null;
   	}
   }
	
	Handler handler = new SelectHospitalHandler(this);

	//获取医院列表的线程
	Runnable loadRunnable = new HospitalListLoader(this);
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_home:
			this.finish();
			this.startActivity(new Intent(this,MainActivity.class));
			break;
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital);
		//放入activity注册器
		ActivityRegistry.activities.add(this);
		hospitalList = (ListView)findViewById(R.id.listView_hospital);
		//设定适配器
		hospitalAdapter = new HospitalAdapter(this);
		hospitalList.setAdapter(hospitalAdapter);
		
		hospitalList.setOnItemClickListener(new HospitalItemClickListener(this));
		//返回按钮
		backButton = (ImageView)findViewById(R.id.btn_back);
		//回到首页按钮
		homeButton = (ImageView)findViewById(R.id.btn_home);
		//搜索框
		searchEdit = (EditText)findViewById(R.id.search_btn_hospital);
		searchEdit.addTextChangedListener(new HospitalSearchWatcher(this));
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		//开启线程异步执行http查询
		loadThread = new Thread(loadRunnable);
		loadThread.start();

		loadingDialog = LoadingDialogs.createLoadingDialog(this, "拼命加载中...");
	}
}
