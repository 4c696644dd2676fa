/*
 * Runnable started on its own thread from BaseApplication.onCreate; it calls
 * Util.createNoMediaFile on the cache directory and then deletes matching MediaStore image rows.
 */
package com.bm;

import android.provider.MediaStore;

import com.bm.util.AppConstants;
import com.bm.util.Logger;
import com.bm.util.Util;

final class CacheCleaner implements Runnable {
    final BaseApplication app;

    CacheCleaner(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        Logger.logToLogcat("开始清理缓存数据---------");
        Util.createNoMediaFile(AppConstants.cacheDir);
        // 从媒体库中删除缓存目录下的图片记录
        int deleted = app.getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.ImageColumns.DATA + " LIKE ?",
                new String[] {
                        "%" + AppConstants.cacheDir + "%"
                });
        // The % on both sides lets LIKE match the cache directory anywhere in the stored path.
        Logger.logToLogcat("清理缓存:" + deleted + "------------------");
    }
}
