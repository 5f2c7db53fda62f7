/*
 * List adapter for the user's saved doctors, with the same delete flow as the department list.
 * Each row's cancel button gets a CollectionDoctorClickListener for its position. The deletion
 * runs on a thread started by startDeleteTask executing CollectionDoctorDeleteTask, and the result
 * reaches CollectionDoctorHandler on this adapter's Looper thread. On success the handler removes
 * the row at selectedPosition, so the list must keep its order between the tap and the reply.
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
import cn.galteria.domain.CollectionDoctorInfo;

import java.util.ArrayList;
import java.util.List;

public final class CollectionDoctorAdapter extends BaseAdapter {

	/** 医生数据 */
	List<CollectionDoctorInfo> doctors = null;

	/** 上下文 */
	Context context = null;

	/** 等待框 */
	Dialog progressDialog = null;

	/** 删除任务的线程 */
	private Thread deleteThread = null;

	/** 选择的索引 */
	int selectedPosition;

	/** 医生ID */
	String doctorId;

	/** 删除数据返回的Handler */
	Handler deleteHandler = new CollectionDoctorHandler(this);

	/** 删除数据的任务 */
	Runnable deleteTask = new CollectionDoctorDeleteTask(this);

	public final List<CollectionDoctorInfo> getDoctors() {
		return doctors;
	}

	public final void setDoctors(List<CollectionDoctorInfo> doctors) {
		this.doctors = doctors;
	}

	/**
	 * The handler field is created with the adapter, so construction needs a thread with a Looper,
	 * normally the UI thread, where results are handled.
	 */
	public CollectionDoctorAdapter(Context context) {
		super();
		this.doctors = new ArrayList<CollectionDoctorInfo>();
		this.context = context;
	}

	/**
	 * 开始删除任务
	 */
	public final void startDeleteTask() {
		// Each call starts a new thread and keeps its reference so stopDeleteTask can interrupt
		// it.
		deleteThread = new Thread(deleteTask);
		deleteThread.start();
	}

	/**
	 * 停止删除任务
	 */
	public final void stopDeleteTask() {
		// Only a still-running thread is interrupted and cleared; a finished one stays referenced
		// until replaced.
		if (deleteThread != null && deleteThread.isAlive()) {
			deleteThread.interrupt();
			deleteThread = null;
		}
	}

	public final int getCount() {
		return doctors.size();
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CollectionDoctorViewHolder holder;

		CollectionDoctorInfo doctor = doctors.get(position);

		if (convertView == null) {
			holder = new CollectionDoctorViewHolder(this);

			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coll_doc_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.coll_doc_name);
			holder.levelView = (TextView) convertView.findViewById(R.id.coll_job_title);
			holder.introView = (TextView) convertView.findViewById(R.id.coll_doc_intro);
			holder.cancelButton = (ImageView) convertView.findViewById(R.id.coll_btn_cancel);

			convertView.setTag(holder);
		}

		// The holder is read from the tag whether the view was just inflated or recycled.
		holder = (CollectionDoctorViewHolder) convertView.getTag();
		holder.nameView.setText(doctor.getDocName());
		holder.levelView.setText("【" + doctor.getDocJobTitle() + "】");
		String intro = "<font color='red' face='粗体' size='22'>简介:</font>"+doctor.getDocIntro();
		holder.introView.setText(Html.fromHtml(intro));

		// The listener is rebound with the current position because recycled rows can show another
		// doctor.
		holder.cancelButton.setOnClickListener(new CollectionDoctorClickListener(this, position));

		return convertView;
	}
}
