/*
 * Dialog button handler that starts UserLoginActivity from the Context given at construction.
 */
package cn.galteria.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.galteria.ui.UserLoginActivity;

/**
 * 登录按钮监听事件
 */
final class LoginClickListener implements DialogInterface.OnClickListener {

	private final Context context;

	LoginClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// No FLAG_ACTIVITY_NEW_TASK is added, so the Context is expected to be an Activity.
		final Intent intent = new Intent(context, UserLoginActivity.class);
		context.startActivity(intent);
	}
}
