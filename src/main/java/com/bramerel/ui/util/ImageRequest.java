package com.bramerel.ui.util;

import android.widget.ImageView;

/**
 * 一次图片加载请求：forceReload 不用缓存；autoResize 按控件大小缩放
 */
public class ImageRequest {
	public final ImageView imageView;
	public final String url;
	public boolean forceReload;
	public boolean autoResize;

	public ImageRequest(ImageView imageView, String url) {
		this.imageView = imageView;
		this.url = url;
	}
}
