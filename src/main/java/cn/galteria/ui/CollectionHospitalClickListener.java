/*
 * Opens DepartmentActivity for a tapped favourite hospital, passing only its hospital id under
 * "hospitalId".
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


public final class CollectionHospitalClickListener implements AdapterView.OnItemClickListener {
	final CollectionHospitalFragment fragment;

	public CollectionHospitalClickListener(CollectionHospitalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the adapter's current hospital list, which CollectionHospitalHandler
		// replaces after each non-empty load.
		int hospId = fragment.adapter.getHospitals().get(position).getHospitalId();
		
		Bundle bundle = new Bundle();
		bundle.putInt("hospitalId", hospId);
		Intent intent = new Intent(fragment.getActivity(),
				DepartmentActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

}
