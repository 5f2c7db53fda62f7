/*
 * Applies a downloaded logo on the UI thread, but only if the row's logo view is still tagged with
 * the thread that fetched it; otherwise the view has been rebound and the bitmap is dropped.
 */
package cn.galteria.adapter;

import android.graphics.Bitmap;

final class HospitalLogoSetTask implements Runnable {
	private final HospitalViewHolder holder;
	final HospitalLogoLoadThread loadThread;
	private final Bitmap logo;

	HospitalLogoSetTask(HospitalLogoLoadThread loadThread, HospitalViewHolder holder,
			Bitmap logo) {
		this.loadThread = loadThread;
		this.holder = holder;
		this.logo = logo;
	}

	@Override
	public final void run() {
		if (this.holder.logoView.getTag() == this.loadThread) {
			this.holder.logoView.setImageBitmap(this.logo);
		}
	}
}
