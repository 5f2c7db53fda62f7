/*
 * Holds an image loader's parts: a soft-reference memory cache, a FileCache directory picked from
 * the Context, a five-thread fixed pool and a default drawable resource.
 */
package cn.galteria.cache;

import android.content.Context;
import android.widget.ImageView;

import cn.galteria.R;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

	MemoryCache memoryCache = new MemoryCache();
	FileCache fileCache;
	/**
	 * Weak keys let an entry vanish once its ImageView is otherwise unreachable.
	 */
	private Map<ImageView, String> imageUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	ExecutorService executorService;

	final int defaultImageRes = R.drawable.defalt_dept_hospital_logo;

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
		executorService = Executors.newFixedThreadPool(5);
	}

}
