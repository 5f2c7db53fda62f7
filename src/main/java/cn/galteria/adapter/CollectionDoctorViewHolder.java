/*
 * Holds the views of one favourite-doctor row, plus its adapter, so a recycled row does not look
 * them up again.
 */
package cn.galteria.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CollectionDoctorViewHolder {
	TextView nameView;
	TextView levelView;
	TextView introView;
	ImageView cancelButton;
	final CollectionDoctorAdapter adapter;

	CollectionDoctorViewHolder(CollectionDoctorAdapter doctorAdapter) {
		this.adapter = doctorAdapter;
	}
}
