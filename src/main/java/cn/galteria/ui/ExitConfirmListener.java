/*
 * Exit confirmation button: calls ActivityRegistry.finishAll and then dismisses the dialog that
 * was clicked.
 */
package cn.galteria.ui;

import android.content.DialogInterface;

import cn.galteria.util.ActivityRegistry;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 退出程序
	 *
	 */
	public final void onClick(DialogInterface dialog, int id) {
		ActivityRegistry.finishAll();
		dialog.dismiss();
	}
}
