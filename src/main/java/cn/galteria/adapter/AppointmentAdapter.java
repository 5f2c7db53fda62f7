/*
 * Binds a list of appointments to reservation rows and can cancel one of them on a worker thread.
 * getView fills each row from the appointment at its index and attaches a click listener that
 * holds the row's holder and position. startCancel runs the shared cancel task, which posts its
 * outcome through handler. The handler then shows a toast, may drop the row at position, stops the
 * worker and dismisses progressDialog. So resId, position and progressDialog must all describe the
 * chosen booking before the reply comes back.
 */
package cn.galteria.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.BaseApplication;
import cn.galteria.R;
import cn.galteria.domain.Appointment;
import cn.galteria.util.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppointmentAdapter extends BaseAdapter {

	public Context context;
	private BaseApplication app = null;
	Dialog progressDialog = null;
	List<Appointment> appointments = null;
	private Thread worker = null;
	/**
	 * Created with the adapter, so it is bound to the looper of the thread that constructs the
	 * adapter, and messages posted from the worker are handled on that thread.
	 */
	Handler handler = new AppointmentHandler(this);
	/**
	 * One task instance is shared by every thread startCancel creates, and it reads resId and the
	 * session only when it runs.
	 */
	Runnable cancelTask = new AppointmentCancelTask(this);
	
	public int itemCount;
	/**
	 * resId is the booking sent in a cancel request and position is the list index removed when
	 * the cancel succeeds, so both must refer to the same appointment before a cancel starts.
	 */
	int resId;
	int position;

	public AppointmentAdapter(Context context,List<Appointment> list) {
		this.context = context;
		app=(BaseApplication)context.getApplicationContext();
		// itemCount is only the size at construction, while getCount reads the live list, which
		// shrinks when a cancel succeeds.
		itemCount = list.size();
		appointments = list;
	}

	public final List<Appointment> getAppointments() {
		return this.appointments;
	}

	/**
	 * Each call starts a fresh thread on the shared cancelTask and overwrites the previous worker
	 * reference without stopping that worker.
	 */
	public final void startCancel() {
		this.worker = new Thread(this.cancelTask);
		this.worker.start();
	}

	/**
	 * Interrupts and forgets the worker only while it is still running; a worker that has already
	 * finished keeps its reference.
	 */
	public final void stopCancel() {
		if ((this.worker != null) && (this.worker.isAlive())) {
			this.worker.interrupt();
			this.worker = null;
		}
	}

	/**
	 * Called from the worker thread, so it sends the session and resId as they are when the task
	 * runs, not when startCancel was called; for example, resId 42 is sent as ResId "42".
	 */
	public final Map<String, String> buildCancelParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("SessionId", AppData.userInfo.getSessionId());
		params.put("ResId", String.valueOf(this.resId));
		return params;
	}

	@Override
	public final int getCount() {
		return this.appointments.size();
	}

	/**
	 * Rows are read straight from the list by index, so no item object or stable id is exposed.
	 */
	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(final int position, View view,
			ViewGroup parent) {
		Log.v("AppointmentAdapter", "getView:" + position);
		AppointmentViewHolder holder;
		// A recycled row keeps its holder in the view tag, so the findViewById lookups only happen
		// when a layout is first inflated.
		if (view == null) {
			holder = new AppointmentViewHolder(this);
			view = LayoutInflater.from(this.context).inflate(
					R.layout.reservation_item, null);
			holder.titleView = ((TextView) view
					.findViewById(R.id.doctor_name_txt));
			holder.subtitleView = ((TextView) view
					.findViewById(R.id.holiday_expert_txt));
			holder.statusView = ((TextView) view
					.findViewById(R.id.payment_situation_txt));
			holder.departmentView = ((TextView) view
					.findViewById(R.id.department_txt));
			holder.dateView = ((TextView) view
					.findViewById(R.id.reservation_date_txt));
			holder.actionButton = ((ImageView) view
					.findViewById(R.id.payment_btn));

			view.setTag(holder);
		} else {
			holder = (AppointmentViewHolder) view.getTag();
		}
		holder.titleView.setText(this.appointments.get(position).getDocName());
		holder.subtitleView.setText("["+this.appointments.get(position).getDocJobTitle()+"]");
		// Status 1 is split by payment: isPayed 'N' shows the detail button tagged "1", and any
		// other value shows the cancel button tagged "2". In both cases status1 equal to 1
		// replaces the text with the suspended-clinic label.
		if ((this.appointments.get(position).getIsPayed() == 'N')
				&& (this.appointments.get(position).getStatus() == 1)) {
			if(this.appointments.get(position).getStatus1() == 1){
				holder.statusView.setText("停诊");
			}else{
				holder.statusView.setText("预约成功");
			}
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setBackgroundResource(R.drawable.btn_detail);
			holder.actionButton.setTag("1");
		} else if (this.appointments.get(position).getStatus() == 1) {
			if(this.appointments.get(position).getStatus1() == 1){
				holder.statusView.setText("停诊");
			}else{
				holder.statusView.setText("等待就诊");
			}
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setBackgroundResource(R.drawable.cancle_pay);
			holder.actionButton.setTag("2");
		} else if (this.appointments.get(position).getStatus() == 2) {
			holder.statusView.setText("取消");
			holder.actionButton.setVisibility(View.INVISIBLE);
		} else if (this.appointments.get(position).getStatus() == 3) {
			holder.statusView.setText("已完成");
			holder.actionButton.setVisibility(View.INVISIBLE);
		} else if (this.appointments.get(position).getStatus() == 4) {
			holder.statusView.setText("违约");
			holder.actionButton.setVisibility(View.INVISIBLE);
		}
		holder.departmentView.setText(this.appointments.get(position).getDepName()
				+ "-" + this.appointments.get(position).getHospitalName());
		// time 1 appends the morning label and any other value the afternoon one, so time 1 gives
		// the formatted date followed by " 上午".
		if (this.appointments.get(position).getTime() == 1) {
			holder.dateView.setText(DateUtils.formatDate(this.appointments.get(position).getDate()) + " 上午");
		} else {
			holder.dateView.setText(DateUtils.formatDate(this.appointments.get(position).getDate()) + " 下午");
		}
		// A new listener is attached on every bind and replaces the one left from the row's
		// previous item, so a tap acts on the current position.
		holder.actionButton
				.setOnClickListener(new AppointmentClickListener(this, holder,
						position));
		return view;
	}

}
