/*
 * Lists a user's favourite hospitals and removes one on request. A tap on a row's cancel button
 * records the row index and hospital id here and starts deleteTask on a new worker thread. The
 * task posts the server's answer to handler, which removes the row on success, shows a toast,
 * stops the worker and dismisses progressDialog. setHospitals keeps the caller's list itself, so
 * removals here change that list too.
 */
package cn.galteria.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.domain.CollectionHospitalInfo;

import java.util.ArrayList;
import java.util.List;

public final class CollectionHospitalAdapter extends BaseAdapter {
	List<CollectionHospitalInfo> hospitals = null;
	Context context = null;
	Dialog progressDialog = null;
	private Thread worker = null;
	/**
	 * Bound to the looper of the thread that creates the adapter, which is where delete results
	 * are handled.
	 */
	Handler handler = new CollectionHospitalHandler(this);
	Runnable deleteTask = new CollectionHospitalDeleteTask(this);
	/**
	 * selectedPosition and selectedHospitalId describe the row being deleted: the task sends the
	 * id and the handler removes the position.
	 */
	int selectedPosition;
	int selectedHospitalId;
 
	public CollectionHospitalAdapter(Context context) {
		this.hospitals = new ArrayList<CollectionHospitalInfo>();
		this.context = context;
	}

	public final List<CollectionHospitalInfo> getHospitals() {
		return this.hospitals;
	}

	/**
	 * Keeps the given list rather than copying it; the caller must call notifyDataSetChanged to
	 * redraw.
	 */
	public final void setHospitals(List<CollectionHospitalInfo> list) {
		this.hospitals = list;
	}

	/**
	 * Each call creates a new thread for the shared task, and a worker that is already running is
	 * not stopped.
	 */
	public final void startDelete() {
		this.worker = new Thread(this.deleteTask);
		this.worker.start();
	}

	/**
	 * Clears the reference only while the thread is still alive.
	 */
	public final void stopDelete() {
		if ((this.worker != null) && (this.worker.isAlive())) {
			this.worker.interrupt();
			this.worker = null;
		}
	}

	@Override
	public final int getCount() {
		return this.hospitals.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		CollectionHospitalInfo info = this.hospitals.get(position);
		CollectionHospitalViewHolder holder;
		if (view == null) {
			holder = new CollectionHospitalViewHolder(this);
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.coll_hospital_item, null);
			holder.nameView = ((TextView) view.findViewById(R.id.coll_hospital_name));
			holder.levelView = ((TextView) view.findViewById(R.id.coll_hospital_level));
			holder.introView = ((TextView) view.findViewById(R.id.coll_hospital_intro));
			holder.cancelButton = ((ImageView) view.findViewById(R.id.coll_btn_cancel));
			view.setTag(holder);
		} else {
			holder = (CollectionHospitalViewHolder) view.getTag();
		}
		holder.nameView.setText(info.getHospitalShortName());
		holder.levelView.setText("【" + info.getHospitalLevel() + "】");
		// The intro is built as HTML so the label can be styled, and the hospital's own intro
		// text, appended after the closing tag, is parsed by Html.fromHtml along with it.
		StringBuilder introBuilder = new StringBuilder();
		introBuilder.append("<font color='red' face='粗体' size='22'>");
		introBuilder.append("简介:");
		introBuilder.append("</font>");
		introBuilder.append(info.getHospitalIntro());
		holder.introView.setText(Html.fromHtml(introBuilder.toString()));
		// Rebinding replaces the listener, so a tap removes the row at its current position.
		holder.cancelButton.setOnClickListener(new CollectionHospitalClickListener(this, position));
		return view;
	}
}
