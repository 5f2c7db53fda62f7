/*
 * Maps string keys to soft references of bitmaps in a synchronized HashMap, so the runtime can
 * reclaim cached bitmaps under memory pressure.
 */
package cn.galteria.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 实现内存中数据的缓存
 */
public final class MemoryCache {
	private Map<String, SoftReference<Bitmap>> cache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
}
