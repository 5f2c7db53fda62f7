package cn.galteria.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast便捷使用工具类
 * 
 * 
 */
public final class ToastUtil {

	/**
	 * 显示一个短长的Toast
	 * 
	 * @param context
	 * @param message
	 */
	public static void showShortToast(Context context, String message) {
		// show() returns at once; the system queues the toast and shows it for the short duration.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示一个较长的时间
	 * 
	 * @param context
	 * @param message
	 */
	public static void showLongToast(Context context, String message) {
		// Same as showShortToast, except the toast stays up for the long duration.
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

}
