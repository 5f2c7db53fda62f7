/*
 * Opens the hospital detail screen, passing whether the hospital is collected as read from the
 * collect button's tag.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class DepartmentHospitalDetailClickListener implements View.OnClickListener {
    final DepartmentActivity activity;

    DepartmentHospitalDetailClickListener(DepartmentActivity activity) {
        this.activity = activity;
	    }

    public final void onClick(View view) {
        Bundle bundle = new Bundle();

        // Tag "cancle" pairs with the not-collected icon, so it maps to isKeep false; any other
        // tag gives true. The tag must be set before a click, since getTag() is dereferenced.
        if (activity.collectButton.getTag().equals("cancle")) {
            bundle.putBoolean("isKeep", false);
        } else {
            bundle.putBoolean("isKeep", true);
        }

        Intent intent = new Intent(activity, HospitalDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
