/*
 * List adapter for the user's saved departments, where each row's cancel button removes that
 * department from the saved list on the server. A tap reaches CollectionDeptClickListener, which
 * writes selectedPosition, depId and progressDialog on this adapter and starts a worker thread
 * running CollectionDeptDeleteTask. The task posts the request and sends the outcome to
 * CollectionDeptHandler, which on success removes the row at selectedPosition. These
 * package-private fields are the state the classes share, and each tap overwrites the previous
 * tap's values.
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
import cn.galteria.domain.CollectionDepartmentInfo;

import java.util.ArrayList;
import java.util.List;

public final class CollectionDepartmentAdapter extends BaseAdapter {

	/**
	 * 科室数据
	 */
	List<CollectionDepartmentInfo> departments = null;

	/**
	 * 上下文
	 */
	Context context = null;

	/**
	 * 等待框
	 */
	Dialog progressDialog = null;

	/**
	 * 删除任务的线程
	 */
	private Thread deleteThread = null;

	/**
	 * 选择的索引
	 */
	int selectedPosition;

	/**
	 * 取消收藏时提交的科室ID
	 */
	String depId;
	
	/**
	 * 删除数据返回的Handler
	 */
	Handler deleteHandler = new CollectionDeptHandler(this);

	/**
	 * 删除数据的任务
	 */
	Runnable deleteTask = new CollectionDeptDeleteTask(this);

	public final List<CollectionDepartmentInfo> getDepartments() {
		return departments;
	}

	public final void setDepartments(List<CollectionDepartmentInfo> departments) {
		this.departments = departments;
	}

	/**
	 * The handler field is also created at construction, so the adapter must be built on a thread
	 * with a Looper, normally the UI thread, where deletion results are then handled.
	 */
	public CollectionDepartmentAdapter(Context context) {
		super();
		this.departments = new ArrayList<CollectionDepartmentInfo>();
		this.context = context;
	}

	/**
	 * 开始删除任务
	 */
	public final void startDeleteTask() {
		// Each call starts a new thread; the reference is kept so stopDeleteTask can interrupt it.
		deleteThread = new Thread(deleteTask);
		deleteThread.start();
	}

	/**
	 * 停止删除任务
	 */
	public final void stopDeleteTask() {
		// Only a still-running thread is interrupted and cleared; a finished one stays referenced
		// until the next startDeleteTask replaces it.
		if (deleteThread != null && deleteThread.isAlive()) {
			deleteThread.interrupt();
			deleteThread = null;
		}
	}

	public final int getCount() {
		return departments.size();
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CollectionDeptViewHolder holder;

		CollectionDepartmentInfo department = departments.get(position);

		if (convertView == null) {
			holder = new CollectionDeptViewHolder(this);

			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coll_dept_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.coll_department_name);
			holder.hospitalView = (TextView) convertView.findViewById(R.id.coll_dept_hopital);
			holder.introView = (TextView) convertView.findViewById(R.id.coll_department_intro);
			holder.cancelButton = (ImageView) convertView.findViewById(R.id.coll_btn_cancel);

			convertView.setTag(holder);
		}

		// The holder is read back from the tag in both cases, so a fresh view gets the holder
		// stored just above.
		holder = (CollectionDeptViewHolder) convertView.getTag();
		holder.nameView.setText(department.getDepName());
		holder.hospitalView.setText("【" + department.getHospitalShortName() + "】");
		String intro = "<font color='red' face='粗体' size='22'>简介:</font>"+department.getDepintro();
		holder.introView.setText(Html.fromHtml(intro));

		// A new listener is bound on every call because a recycled row may now show a different
		// position.
		holder.cancelButton.setOnClickListener(new CollectionDeptClickListener(this, position));

		return convertView;
	}
}
