/*
 * Classifies file names as audio, image or video by extension. The name is checked
 * case-insensitively against three fixed sets filled once in the static initializer. All three
 * public checks go through hasExtension, which returns false for null or empty input. ".3gp"
 * appears in both the audio and the video sets, so such a file passes both checks.
 */
package com.bm.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class FileTypes {

    /** 支持的语音格式 */
    public static final Set<String> audioExtensions = new HashSet<String>();
    public static final Set<String> imageExtensions = new HashSet<String>();
    public static final Set<String> videoExtensions = new HashSet<String>();

    static {
        audioExtensions.addAll(Arrays.asList(new String[] { ".ogg", ".amr", ".mp3", ".wav", ".wma", ".ape", ".acc",
                ".aac", ".3gp", ".caf", ".spx" }));
        imageExtensions.addAll(Arrays.asList(new String[] { ".png", ".jpg", ".jpeg", ".gif", ".bmp", ".tiff" }));
        videoExtensions.addAll(Arrays.asList(new String[] { ".rmvb", ".rm", ".mp4", ".3gp", ".wmv", ".avi", ".mkv",
                ".flv", ".f4v", ".asf" }));
    }

    /** 是否为声音文件 */
    public static boolean isAudioFile(String file) {
        return hasExtension(file, audioExtensions);
    }

    private static boolean hasExtension(String file, Set<String> set) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        // Takes the text from the last dot and lowercases it, so "a.B.JPG" becomes ".jpg". A name
        // without a dot is treated as a bare extension, so "mp3" becomes ".mp3" and matches.
        String name = file.contains(".") ? file.substring(file.lastIndexOf(".")).toLowerCase(Locale.getDefault())
                : "." + file;
        return set.contains(name);
    }

    /** 是否为视频文件 */
    public static boolean isVideoFile(String file) {
        return hasExtension(file, videoExtensions);
    }

    /** 是否为图片文件 */
    public static boolean isImageFile(String file) {
        return hasExtension(file, imageExtensions);
    }
}
