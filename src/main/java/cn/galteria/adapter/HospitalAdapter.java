/*
 * Lists hospitals with their name, level, address and a logo fetched over the network. Every bind
 * starts a HospitalLogoLoadThread for the row. That thread downloads the logo and hands it to a
 * HospitalLogoSetTask on the UI thread, which applies it only if the row's logo view is still
 * tagged with that thread. setHospitals keeps the caller's list, and the context must be a
 * SelectHospitalActivity so the thread can post back.
 */
package cn.galteria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.cache.ImageLoader;
import cn.galteria.domain.Hospital;

import java.util.ArrayList;
import java.util.List;

public final class HospitalAdapter extends BaseAdapter {

	private List<Hospital> hospitals = null;
	public ImageLoader imageLoader;
	Context context;

	public HospitalAdapter(Context context) {
		this.hospitals = new ArrayList<Hospital>();
		this.imageLoader = new ImageLoader(context);
		this.context = context;
	}

	public final List<Hospital> getHospitals() {
		return this.hospitals;
	}

	/**
	 * Stores the given list by reference and does not redraw.
	 */
	public final void setHospitals(List<Hospital> list) {
		this.hospitals = list;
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
	public final View getView(int position, View view,
			ViewGroup parent) {
		Hospital hospital = this.hospitals.get(position);
		HospitalViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.hospital_item, null);
			holder = new HospitalViewHolder(this);
			holder.nameView = ((TextView) view
					.findViewById(R.id.hospital_name));
			holder.levelView = ((TextView) view
					.findViewById(R.id.hospital_level));
			holder.addressView = ((TextView) view
					.findViewById(R.id.hospital_address));
			holder.logoView = ((ImageView) view
					.findViewById(R.id.hospital_logo));
			view.setTag(holder);
		} else {
			holder = (HospitalViewHolder) view.getTag();
		}
		holder.nameView.setText(hospital.getHospitalShortName());
		holder.levelView.setText("【" + hospital.getHospitalLevel() + "】");
		holder.addressView.setText(hospital.getHospitalAddress());
		// One thread starts per bind, so fast scrolling can start several downloads for the same
		// reused row, and only the one started last is shown.
		Thread loadThread = new HospitalLogoLoadThread(this, hospital, holder);
		// 复用的行先清掉旧图标，并只接受本次加载的结果
		holder.logoView.setImageDrawable(null);
		// HospitalLogoSetTask compares this tag by identity, so a later bind of this view replaces
		// the tag and any earlier thread's result is dropped.
		holder.logoView.setTag(loadThread);
		loadThread.start();
		return view;
	}
}
