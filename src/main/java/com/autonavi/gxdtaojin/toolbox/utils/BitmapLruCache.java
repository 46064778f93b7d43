/*
 * LRU cache of bitmaps keyed by URL for NetworkImageLoader, with both capacity and entry sizes
 * counted in kilobytes so they can be compared.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import unnamed.NetworkImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements
		NetworkImageLoader.BitmapCache {

	public static int getDefaultCacheSize() {
		// Default capacity is an eighth of the heap limit in KB; a 64 MB limit gives 65536 KB, so
		// the cache gets 8192 KB.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		int cacheSize = maxMemory / 8;

		return cacheSize;
	}

	public BitmapLruCache() {
		this(getDefaultCacheSize());
	}

	public BitmapLruCache(int sizeInKiloBytes) {
		super(sizeInKiloBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return getBitmapSizeInKb(key, value);
	}

	protected int getBitmapSizeInKb(String key, Bitmap bitmap) {
		// Integer division means a bitmap under 1 KB counts as 0; for example, 100 rows of 8 bytes
		// is 800 bytes, which is stored as size 0.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}

}
