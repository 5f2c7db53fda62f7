/*
 * Shows a login prompt at once: cancel dismisses it, login opens the login screen.
 */
package cn.galteria.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 登录提示框
 */
public final class LoginDialogs {

	/**
	 * 提示用户登录的警告弹窗
	 */
	public static AlertDialog.Builder showLoginPrompt(Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// 提示标题
		builder.setTitle("登录提示");
		// 提示内容
		builder.setMessage("该功能需要登录，是否立即登录?");
		// 取消
		builder.setNegativeButton("取消", new CancelClickListener());
		// 确定
		builder.setPositiveButton("登录", new LoginClickListener(context));

		// The dialog is already shown here; calling show() on the returned builder would open a
		// second one.
		builder.create().show();
		return builder;
	}
}
