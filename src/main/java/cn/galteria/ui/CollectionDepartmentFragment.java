/*
 * Shows the user's saved departments in a list. onCreateView sets up an empty adapter and a click
 * listener, starts a background thread running the loader, and creates a loading dialog. The
 * loader posts its result to this fragment's handler, which fills the adapter, calls
 * stopLoadingThread and dismisses the dialog. The handler, loader, adapter, department list and
 * dialog fields are package-visible so those helper classes can reach them.
 */
package cn.galteria.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.galteria.R;
import cn.galteria.adapter.CollectionDepartmentAdapter;
import cn.galteria.domain.CollectionDepartmentInfo;
import cn.galteria.util.LoadingDialogs;

import java.util.List;

/***
 * 常用科室
 * @ClassName: CollectionDepartmentFragment 
 */
public final class CollectionDepartmentFragment extends Fragment implements View.OnClickListener {
	private ListView listView = null;
	CollectionDepartmentAdapter adapter = null;
	List<CollectionDepartmentInfo> departments = null;
	private Thread loaderThread = null;
	Dialog loadingDialog = null;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that constructs the
	 * fragment, so messages from the loader are handled on that thread.
	 */
	Handler handler = new CollectionDepartmentHandler(this);
	Runnable loaderRunnable = new CollectionDepartmentLoader(this);
	
	/***
	 * 常用科室
	 * @return
	 */
	public static CollectionDepartmentFragment newInstance() {
		return new CollectionDepartmentFragment();
	}
	
	/***
	 * 停止加载线程
	 */
	public final void stopLoadingThread() {
		// Only a thread that is still running is interrupted, and the reference is cleared so a
		// repeated call does nothing.
		if (loaderThread != null && loaderThread.isAlive()) {
			loaderThread.interrupt();
			loaderThread = null;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.collection_department, container, false);
		System.out.println("科室fragmeng onCreateView().....");
		
		listView = (ListView) view.findViewById(R.id.collection_dept);					// 获取ListView
		adapter = new CollectionDepartmentAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CollectionDepartmentItemClickListener(this));
		
		// A new thread is created each time the view is built, but the same loader runnable is
		// reused.
		loaderThread = new Thread(loaderRunnable);
		loaderThread.start();
		// The handler dismisses this dialog after either a success or a failure message.
		loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(), "加载中...");
		return view;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("科室fragmeng onCreate().....");
	}
	
	@Override
	public final void onClick(View v) {

	}

}
