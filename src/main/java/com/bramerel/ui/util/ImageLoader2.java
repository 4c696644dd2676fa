/*
 * Loads images into the shared ImageCache. A path under external storage is decoded directly, and
 * any other URL goes to a FileDownloader that calls back onDownloaded. getInstance must run before
 * any other method because it fills the static cache that they all read. Each getInstance call
 * returns a new loader, so the compressOnly flag set by load applies to that loader only.
 * onDownloaded decodes the file, stores the bitmap under the given key and records the key-to-path
 * pair in the static pathMap.
 */
package com.bramerel.ui.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.bm.net.FileDownloader;
import com.bm.net.listener.DownloadListener;
import com.bm.net.listener.ProgressListener;
import com.bm.util.AppConstants;
import com.bm.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader2 implements DownloadListener {
	private static Map<String, String> pathMap = new HashMap<String, String>();
	private static final String cacheDir = AppConstants.imageDir;
	private static ImageCache cache;
	private boolean compressOnly = false;

	private ImageLoader2() {
	}

	public static Bitmap getCachedBitmap(final String url) {
		return cache.get(url);
	}

	public static ImageLoader2 getInstance() {
		if (cache == null) {
			cache = ImageCache.getInstance();
		}
		return new ImageLoader2();
	}

	@Override
	public final void onDownloaded(String path, String key) {
		File file;
		FileInputStream fis;
		Bitmap bitmap;
		file = new File(path);
		try {
			fis = new FileInputStream(file);
			// compressOnly holds the value set by the last load on this loader. True decodes at
			// full size, and false passes 600 and 800 to the sampled decoder.
			if (compressOnly)
				bitmap = Util.decodeStreamNoSample(fis);
			else
				bitmap = Util.decodeSampledStream(fis, 600, 800);

			// Writes to the shared cache are serialized on the cache object itself.
			synchronized (cache) {
				cache.put(key, bitmap);
			}
			fis.close();
			pathMap.put(key, path);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void load(String url, final String cacheName, boolean compressOnly, ProgressListener... progressListeners) {
		// A URL already in the cache returns at once, with no download, decode or progress
		// callback.
		if (cache.get(url) != null) {
			return;
		}
		this.compressOnly = compressOnly;
		// A URL under external storage is already a local file, so it is decoded at once and the
		// path serves as its own cache key.
		if (url.startsWith(Environment.getExternalStorageDirectory().getPath())) {
			onDownloaded(url, url);
		} else {
			try {
				FileDownloader fileDownloader = new FileDownloader();
				fileDownloader.listener = this;
				ProgressListener progressListener = null;

				// Only the first progress listener is passed on, and any others are ignored.
				if (progressListeners != null && progressListeners.length > 0)
					progressListener = progressListeners[0];
				// A null or empty cacheName falls back to the default image directory.
				if (TextUtils.isEmpty(cacheName))
					fileDownloader.download(cacheDir, url, progressListener, true);
				else
					fileDownloader.download(cacheName, url, progressListener, true);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
