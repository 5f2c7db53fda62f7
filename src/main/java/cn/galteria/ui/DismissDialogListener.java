/*
 * Dialog button listener that only dismisses the clicked dialog; onClick never uses the stored
 * MainActivity.
 */
package cn.galteria.ui;

import android.content.DialogInterface;

/**
 * 提示对话框--确认按钮（关闭）
 *
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 对话框关闭
	 *
	 */
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
