package com.bramerel.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 界面图片加载：交给 Universal Image Loader 完成下载、缓存和显示
 */
public final class ImageLoader {
	private static ImageLoader instance;

	private ImageLoader() {
	}

	public static synchronized ImageLoader init(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	private static String toUri(String path) {
		return path != null && path.startsWith("/") ? "file://" + path : path;
	}

	public void load(ImageRequest request) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(!request.forceReload).cacheOnDisk(!request.forceReload)
				.imageScaleType(request.autoResize ? ImageScaleType.IN_SAMPLE_POWER_OF_2 : ImageScaleType.NONE)
				.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.displayImage(toUri(request.url), request.imageView, options);
	}

	/**
	 * 按形状显示图片；FOREGROUND 即控件的图片本身
	 */
	public void display(ImageShape shape, ImageView view, String path, ImageTarget target) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(shape.radius)).build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(toUri(path), view, options);
	}
}
