/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked.
 */
package cn.galteria.util;

import android.content.DialogInterface;

/**
 * 取消按钮监听事件
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
