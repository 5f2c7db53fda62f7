/*
 * Caches the name, level, intro and cancel-button views of one favourite-hospital row, kept in the
 * row's tag for reuse.
 */
package cn.galteria.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CollectionHospitalViewHolder {
	TextView nameView;
	TextView levelView;
	TextView introView;
	ImageView cancelButton;
	final CollectionHospitalAdapter adapter;

	CollectionHospitalViewHolder(CollectionHospitalAdapter hospitalAdapter) {
		this.adapter = hospitalAdapter;
	}
}
