/*
 * Downloads one hospital's logo off the UI thread and posts the bitmap back through the activity's
 * runOnUiThread, because views may only be changed on that thread.
 */
package cn.galteria.adapter;

import android.graphics.Bitmap;

import cn.galteria.domain.Hospital;
import cn.galteria.ui.SelectHospitalActivity;
import cn.galteria.util.HttpUtils;

final class HospitalLogoLoadThread extends Thread {
	private final Hospital hospital;
	private final HospitalViewHolder holder;
	final HospitalAdapter adapter;

	HospitalLogoLoadThread(HospitalAdapter hospitalAdapter, Hospital hospital,
			HospitalViewHolder holder) {
		this.adapter = hospitalAdapter;
		this.hospital = hospital;
		this.holder = holder;
	}

	@Override
	public final void run() {
		String imgUrl = "http://www.hospital.example" + this.hospital.getLogo();
		System.out.println("imgUrl：" + imgUrl);
		// The adapter's context is cast to SelectHospitalActivity to post the result, so the
		// adapter works only inside that activity.
		final Bitmap logo = HttpUtils.getBitmap(imgUrl);
		((SelectHospitalActivity) this.adapter.context).runOnUiThread(new HospitalLogoSetTask(this, this.holder, logo));
	}
}
