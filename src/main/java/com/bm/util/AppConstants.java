/*
 * Holds application-wide storage paths and table names. Each cache directory is nested under one
 * app folder on external storage, so every path builds on the one declared before it. The two
 * table names come from entity class names with a "Table_" prefix.
 */
package com.bm.util;

import android.os.Environment;

import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.RecentContact;

/** 常量定义. */
public final class AppConstants {
    /**
     * Read once at class initialisation. Each directory constant below is derived from it, so
     * their declaration order matters.
     */
    public static final String sdcardPath = Environment.getExternalStorageDirectory().getPath();
    public static final Object separator = "+";
    public static final String appDir = sdcardPath + "/beautifulmami";
    public static final String cacheDir = appDir + "/cache";
    public static final String imageDir = cacheDir + "/images";
    public static final String crashDir = cacheDir + "/crashes";
    public static final String audioDir = cacheDir + "/audio";
    public static final String videoDir = cacheDir + "/video";
    public static final String logDir = cacheDir + "/log"; // 本地日志输出路径

    /**
     * Built from the entity's simple class name, so renaming ContactInfo or RecentContact changes
     * the table name.
     */
    public static final String contactTable = "Table_" + ContactInfo.class.getSimpleName();
    public static final String recentContactTable = "Table_" + RecentContact.class.getSimpleName();
    
}
