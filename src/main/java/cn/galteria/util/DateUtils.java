/*
 * Formats a Date as yyyy-MM-dd text; a new SimpleDateFormat per call keeps formatter state
 * unshared between threads.
 */
package cn.galteria.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具类
 */
@SuppressLint("SimpleDateFormat")
public final class DateUtils {
	// 将日期对象数据格式化成相应字符串
	public static String formatDate(Date date) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}
}
