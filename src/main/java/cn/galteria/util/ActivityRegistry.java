/*
 * Static list of open activities. finishAll(list) finishes each entry of the given list and then
 * clears it; it also serves ActivityTracker's list.
 */
package cn.galteria.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开界面的注册器，退出应用时关闭全部界面
 */
public final class ActivityRegistry {
	public static List<Activity> activities = new ArrayList<Activity>();

	public static void finishAll() {
		finishAll(activities);
	}

	static void finishAll(List<Activity> list) {
		for (Activity activity : list) {
			activity.finish();
		}
		list.clear();
	}
}
