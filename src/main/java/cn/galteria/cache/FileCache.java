/*
 * Chooses and creates the cache directory at construction: a LazyList folder under external
 * storage when its state is mounted, otherwise the app's internal cache directory, with any
 * missing directories created.
 */
package cn.galteria.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		// 在SD卡中保存缓存目录
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					"LazyList");
		} else {
			cacheDir = context.getCacheDir();
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}
}
