package com.bramerel.ui.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bm.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 本地图片处理
 */
public final class ImageUtils {
	private ImageUtils() {
	}

	/**
	 * 把图片缩小到 800x800 以内，以 JPEG 写回原文件
	 */
	public static void processImage(File file) {
		try {
			FileInputStream in = new FileInputStream(file);
			Bitmap bitmap = Util.decodeSampledStream(in, 800, 800);
			in.close();
			if (bitmap != null) {
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void prepareImageFile(File file) {
		processImage(file);
	}

	/**
	 * file:// 直接取路径，content:// 读 _data 列；取不到返回 null
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
