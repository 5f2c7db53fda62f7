/*
 * Shows the user's favourite hospitals. onCreateView wires the list to a CollectionHospitalAdapter
 * and starts a thread running CollectionHospitalLoader, which posts its result to
 * CollectionHospitalHandler. That handler updates the adapter or toasts, then calls stopLoadThread
 * and dismisses loadingDialog. The fields it touches are package-visible so those helper classes
 * can reach them.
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
import cn.galteria.adapter.CollectionHospitalAdapter;
import cn.galteria.domain.CollectionHospitalInfo;
import cn.galteria.util.LoadingDialogs;

import java.util.List;

public final class CollectionHospitalFragment extends Fragment implements View.OnClickListener {
	private ListView listView = null;
	List<CollectionHospitalInfo> hospitals = null;
	CollectionHospitalAdapter adapter = null;
	private Thread loadThread = null;

	/**
	 * Bound to the looper of the thread that constructs the fragment, so results from the loader
	 * thread are applied there.
	 */
	Handler handler = new CollectionHospitalHandler(this);

	Dialog loadingDialog = null;

	Runnable loadRunnable = new CollectionHospitalLoader(this);

	static CollectionHospitalFragment newInstance() {
		return new CollectionHospitalFragment();
	}

	/**
	 * Interrupts and clears the thread only while it is alive. A finished thread stays referenced.
	 */
	public void stopLoadThread() {
		if (loadThread != null && loadThread.isAlive()) {
			loadThread.interrupt();
			loadThread = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("医院fragmeng onCreateView().....");
		View view = inflater.inflate(R.layout.collection_hospital, container,
				false);
		listView = (ListView) view.findViewById(R.id.collection_hospital);
		adapter = new CollectionHospitalAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CollectionHospitalClickListener(this));

		// Each onCreateView call starts a fresh thread around the same loadRunnable.
		loadThread = new Thread(loadRunnable);
		loadThread.start();
		// Created after the thread has started. CollectionHospitalHandler dismisses it once a
		// result is handled.
		loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(), "加载中...");

		return view;

	}

	@Override
	public void onCreate(Bundle savedInstancedState) {
		System.out.println("医院fragmeng oncreate().....");
		super.onCreate(savedInstancedState);
	}

	@Override
	public void onClick(View v) {
		
	}
}
