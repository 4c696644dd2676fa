package com.bramerel.ui.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存图片缓存（按字节计，最多占可用内存的八分之一）
 */
public final class ImageCache {
	private static ImageCache instance;
	private final LruCache<String, Bitmap> cache;

	private ImageCache() {
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap get(String key) {
		return key == null ? null : cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			cache.put(key, bitmap);
		}
	}
}
