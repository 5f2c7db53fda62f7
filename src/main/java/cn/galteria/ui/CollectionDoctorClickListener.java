/*
 * Opens DoctorActivity for a tapped row of the favourite-doctor list, passing the row's hospital
 * id, department id, hospital short name and doctor name in a Bundle.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


public final class CollectionDoctorClickListener implements AdapterView.OnItemClickListener {
	final CollectionDoctorFragment fragment;

	public CollectionDoctorClickListener(CollectionDoctorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the adapter's current doctor list, which CollectionDoctorHandler
		// replaces after each non-empty load. The same list entry is fetched once for each field.
		int hospitalId = fragment.adapter.getDoctors().get(position).getHospitalId();
		String depId = fragment.adapter.getDoctors().get(position).getDepId();
		String hospitalName = fragment.adapter.getDoctors().get(position).getHospitalShortName();
		String doctorName = fragment.adapter.getDoctors().get(position).getDocName();
		
		Bundle bundle = new Bundle();
		bundle.putInt("hospitalId", hospitalId);
		// The department id goes under the key "deptId", although the model's getter is getDepId.
		bundle.putString("deptId", depId);
		bundle.putString("hospitalName", hospitalName);
		bundle.putString("selectDoctorName", doctorName);
		Intent intent = new Intent(fragment.getActivity(),
				DoctorActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

}
