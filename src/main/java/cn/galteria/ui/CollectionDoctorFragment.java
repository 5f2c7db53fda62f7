/*
 * Shows the user's favourite doctors. onCreateView builds the list and adapter, then starts a
 * thread running CollectionDoctorLoader, which fetches the list and posts it to
 * CollectionDoctorHandler. The handler fills the adapter or shows a toast, then calls
 * stopLoadThread and dismisses loadingDialog. The adapter, handler and dialog fields are
 * package-visible so those helper classes can reach them.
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
import cn.galteria.adapter.CollectionDoctorAdapter;
import cn.galteria.domain.CollectionDoctorInfo;
import cn.galteria.util.LoadingDialogs;

import java.util.List;

public final class CollectionDoctorFragment extends Fragment implements View.OnClickListener {
	private ListView listView = null;
	CollectionDoctorAdapter adapter = null;
	List<CollectionDoctorInfo> doctors = null;
	
	private Thread loadThread = null;

	/**
	 * Created along with the fragment, so it is bound to the looper of the thread that builds the
	 * fragment, where the loader's messages are then handled.
	 */
	Handler handler = new CollectionDoctorHandler(this);

	Dialog loadingDialog = null;

	Runnable loadRunnable = new CollectionDoctorLoader(this);

	public static CollectionDoctorFragment newInstance() {
		return new CollectionDoctorFragment();
	}

	/**
	 * Interrupts only a thread that is still alive. If the thread has already finished, the field
	 * keeps its reference.
	 */
	public void stopLoadThread() {
		if (loadThread != null && loadThread.isAlive()) {
			loadThread.interrupt();
			loadThread = null;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.collection_doctor, container, false);
		System.out.println("医生fragmeng onCreateView().....");
		listView = (ListView) view.findViewById(R.id.collection_doctor);
		adapter = new CollectionDoctorAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CollectionDoctorClickListener(this));
		
		// A new thread is started on each onCreateView call, reusing the same loadRunnable
		// instance.
		loadThread = new Thread(loadRunnable);
		loadThread.start();
		// The dialog is created after the thread starts. The handler dismisses it when a result
		// arrives.
		loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(), "加载中...");
		
		return view;
	}


	@Override
	public void onCreate(Bundle savedInstancedState) {
		super.onCreate(savedInstancedState);
		System.out.println("医生fragmeng onCreate().....");
	}

	@Override
	public void onClick(View v) {
		
	}
}
