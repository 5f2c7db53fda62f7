/*
 * A second static activity list, finished and emptied through ActivityRegistry's package-level
 * finishAll(list), which leaves the registry's own list alone.
 */
package cn.galteria.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约相关界面的记录，取消预约后关闭这些界面
 */
public final class ActivityTracker {
	public static List<Activity> activities = new ArrayList<Activity>();

	public static void finishAll() {
		ActivityRegistry.finishAll(activities);
	}
}
