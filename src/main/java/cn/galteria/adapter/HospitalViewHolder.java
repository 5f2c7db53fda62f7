/*
 * Keeps one hospital row's views so a recycled row skips lookups; the logo view's tag names the
 * load thread that may set the image.
 */
package cn.galteria.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HospitalViewHolder {
	TextView nameView;
	TextView levelView;
	TextView addressView;
	ImageView logoView;
	final HospitalAdapter adapter;

	HospitalViewHolder(HospitalAdapter hospitalAdapter) {
		this.adapter = hospitalAdapter;
	}
}
