/*
 * Logging helpers gated by the static flag enabled, which starts false. While it is false,
 * logVerbose and logToLogcat return at once, but writeToLogFile does not check it. logVerbose
 * picks an android.util.Log method by reflection from an optional level and caches the verbose
 * Method. logToLogcat uses Log.v when given a tag and standard output otherwise.
 */
package com.bm.util;

import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;

/** 通用的日志工具类 */
public final class Logger {
	private static boolean enabled = false;
	/**
	 * Filled lazily by logVerbose before resolveLogMethod can return it.
	 */
	private static Method verboseMethod = null;

	/**
	 * 根据日志级别获取相应的日志输出方法
	 * 
	 * @param level
	 *            日志类型
	 * @return 日志方法
	 */
	private static Method resolveLogMethod(Integer level) {
		Method ret = null;
		try {
			// The switch unboxes the Integer, so a null level throws NullPointerException. That is
			// caught below, null is returned and nothing is logged. Levels other than 2 (info) and
			// 3 (warn) fall back to verbose.
			switch (level) {
			case 2:
				ret = Log.class.getDeclaredMethod("i", String.class, String.class);
				break;
			case 3:
				ret = Log.class.getDeclaredMethod("w", String.class, String.class);
				break;
			default:
				ret = verboseMethod;
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * 输出日志到日志文件
	 * 
	 * @param logStr
	 *            日志字符串
	 */
	public static void writeToLogFile(String logStr) {
        Date nowDate = new Date(System.currentTimeMillis());
        // 每天生成一个文件
        String fileName = DateUtils2.formatDate(nowDate);
        File logFile = new File(AppConstants.logDir + "/" + fileName + ".log");
        // Writes only when Util.ensureFilePath reports success; otherwise the entry is dropped
        // silently.
        if (Util.ensureFilePath(logFile.getPath())) {
            String newContent = DateUtils2.formatDateTime(nowDate) + ":" + logStr;
            Util.writeStringToFile(logFile, newContent);
        }
	}

	/**
	 * 输出日志
	 * 
	 * @param tag
	 *            标签
	 * @param text
	 *            日志字符串
	 * @param levels
	 *            可选日志类型
	 */
	public static void logVerbose(String tag, String text, Integer... levels) {
		if (!enabled) {
			return; // 日志功能被禁用时，不做任何输出。
		}

		try {
			if (tag == null) {
				// A null tag sends the text through logToLogcat, where no tag means standard
				// output.
				logToLogcat("" + text);
			} else {
				if (verboseMethod == null) {
					verboseMethod = Log.class.getDeclaredMethod("v", String.class, String.class);
				}

				Method logMethod = verboseMethod;
				if (levels != null && levels.length > 0) {
					logMethod = resolveLogMethod(levels[0]);
				}

				if (logMethod != null) {
					// The receiver is null because the Log methods are static. The string
					// concatenation turns a null tag or text into "null" rather than throwing.
					logMethod.invoke(null, "" + tag, text + "");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 输出日志到控制台
	 * 
	 * @param text
	 *            日志字符串
	 * @param tags
	 *            标签
	 */
	public static void logToLogcat(String text, String... tags) {
		if (!enabled) {
			return; // 日志功能被禁用时，不做任何输出。
		}

		String tag = null;
		if (tags != null && tags.length > 0) {
			tag = tags[0];
		}
		if (tag != null) {
			Log.v(tag, "" + text);
		} else {
			System.out.println("" + text);
		}
	}
}
