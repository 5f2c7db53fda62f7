/*
 * Dialog styled by MyDialog with cancel and dial buttons wired in onCreate; cancel closes it,
 * while dial starts a call to a fixed number and then closes it.
 */
package cn.galteria.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galteria.R;

/**
 * 拨打电话弹窗
 */
public final class DialDialog extends Dialog implements View.OnClickListener {

	private TextView cancelButton = null;
	private TextView dialButton = null;
	private Context context;

	public DialDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancle:
			this.dismiss();
			break;

		// ACTION_CALL dials at once rather than opening the dialer; the intent starts from the
		// Context kept at construction.
		case R.id.btn_dial:
			final String telPhone = "02312320";
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + telPhone));
			context.startActivity(intent);
			this.dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_dial);
		// The views exist only once setContentView has inflated the layout, so these lookups must
		// come after it.
		cancelButton = (TextView) findViewById(R.id.btn_cancle);
		dialButton = (TextView) findViewById(R.id.btn_dial);

		cancelButton.setOnClickListener(this);
		dialButton.setOnClickListener(this);
	}
}
