/*
 * Converts between Date values and strings in a fixed set of patterns, formats media durations,
 * looks up weekday names from string-array resources and computes Unix-second timestamps. Every
 * format method returns null for a null Date and uses one shared static SimpleDateFormat. Every
 * parse method prints the stack trace and returns null when the text does not match its pattern.
 * The formatters and mCalendar are static, so their state is shared by every caller.
 */
package com.bm.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils2 {
	/**
	 * Used only by endOfWeekSeconds, which overwrites its time on every call.
	 */
	private static Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	private static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
	private static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss",
			Locale.getDefault());
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
			Locale.getDefault());
	private static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
	private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	private static final SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
	private static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
	/**
	 * Has the same pattern as compactDateTimeFormat, but is a separate instance.
	 */
	private static final SimpleDateFormat fileTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmss",
			Locale.getDefault());

	/**
	 * 格式化音频播发时长 xxx:xx:xx
	 * <p>
	 * 1）对于时长大于1小时的音频，格式化为：{小时数}:{分钟数}:{秒数}，如：1:05:45表示时长为1时5分45秒；
	 * 2）对于时长小于1小时的音频，格式化为：{分钟数}:{秒数}，如：05:45;
	 * 3）对于时长小于1分钟的音频，格式化为：{秒数}，如：45；
	 * 
	 * @param duration
	 *            毫秒数
	 * @return
	 */
	public static String formatDuration(long duration) {
		// Splits the milliseconds into units, largest first, subtracting each unit before the next
		// is taken. For example, 3945000 gives hour 1, then 345000 left gives min 5, then 45000
		// left gives sec 45.
		int hour = 0;
		if (duration >= (60 * 60 * 1000)) {
			hour = (int) (duration / (60 * 60 * 1000));
			duration -= hour * (60 * 60 * 1000L);
		}
		int min = 0;
		if (duration >= (60 * 1000)) {
			min = (int) (duration / (60 * 1000));
			duration -= min * (60 * 1000L);
		}
		// The cast to int applies before the division. Here duration is already under 60000, so
		// the cast cannot overflow.
		int sec = (int) duration / 1000;

		final StringBuffer buff = new StringBuffer();
		// A unit is dropped only while nothing has been appended yet and that unit is zero.
		// Leading zero units disappear, but a zero after a nonzero unit is kept. The second
		// append's argument is evaluated after the first append, so it sees the updated length. So
		// 3945000 gives "1:" then padded "05:".
		buff.append(buff.length() == 0 && hour == 0 ? "" : hour + ":").append(
				buff.length() == 0 && min == 0 ? "" : Util.padLeft(min + "", "0") + ":");
		// With no hour and no minute, only the seconds remain, so 45000 gives "45:" here.
		buff.append(buff.length() == 0 && sec == 0 ? "" : Util.padLeft(sec + "", "0") + ":");
		// Removes the trailing ":" left by the last unit. It is skipped when every unit was zero,
		// so any duration under one second returns "".
		if (buff.length() > 0) {
			buff.delete(buff.length() - 1, buff.length());
		}
		return buff.toString();
	}

	/**
	 * 取得日期的中文星期
	 * 
	 * @param context
	 * @param date
	 * @return
	 */
	public static String getWeekdayName(final Context context, final Date date) {
		String chineseDayName = null;
		if (date != null) {
			final Calendar c = Calendar.getInstance(Locale.getDefault());
			c.setTime(date);
			final int index = c.get(Calendar.DAY_OF_WEEK);
			final String[] days = context.getResources().getStringArray(2131558407);
			if (days != null) {
				// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 indexes a
				// seven-entry array that starts with Sunday.
				chineseDayName = days[index - 1];
			}
		}

		return chineseDayName;
	}

	/**
	 * 格式化为：{月份}-{日} {时}:{分}
	 * 
	 * @param d
	 * @return
	 */
	public static String formatShortDateTime(final Date d) {
		String result = null;
		if (d == null) {
			return null;
		}
		result = shortDateTimeFormat.format(d);
		return result;
	}

	/** 从string到Date */
	public static Date parseDateTime(final String date) {
		Date result = null;
		try {
			// Accepts only "yyyy-MM-dd HH:mm:ss"; any other text yields null.
			result = dateTimeFormat.parse(date);
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 取给定日期对应的周几
	 * 
	 * @param date
	 * @return
	 */
	public static String getShortWeekdayName(final Context context, final Date date) {
		String chineseDayName = null;
		if (date != null) {
			final Calendar c = Calendar.getInstance(Locale.getDefault());
			c.setTime(date);
			final int index = c.get(Calendar.DAY_OF_WEEK);
			// Uses the same Sunday-first indexing as getWeekdayName, with a different string
			// array.
			final String[] days = context.getResources().getStringArray(2131558406);
			if (days != null) {
				chineseDayName = days[index - 1];
			}
		}

		return chineseDayName;
	}

	/** 格式化为：{分钟数}:{秒数} */
	public static String formatMinuteSecond(final Date d) {
		String result = null;
		if (d == null) {
			return null;
		}
		result = minuteSecondFormat.format(d);
		return result;
	}

	/** 从string到Date */
	public static Date parseDate(final String date) {
		Date result = null;
		try {
			result = dateFormat.parse(date);
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 从Date到HH:mm:ss 的string */
	public static String formatTime(final Date d) {
		String result = null;
		if (d == null) {
			return null;
		}
		result = timeFormat.format(d);
		return result;
	}

	/** 从string到Date */
	public static Date parseHourMinute(final String date) {
		Date result = null;
		try {
			// The result carries only hour and minute; its date fields stay at the formatter's
			// defaults. NotificationHelper.scheduleAlarm reads only the hour and minute.
			result = hourMinuteFormat.parse(date);
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 从Date到HH:mm */
	public static String formatHourMinute(final Date d) {
		String result = null;
		if (d == null) {
			return null;
		}
		result = hourMinuteFormat.format(d);
		return result;
	}

	/** 格式化为：yyyy-MM-dd HH:mm:ss */
	public static String formatDateTime(final Date d) {
		String result = null;
		if (d == null) {
			return null;
		}
		result = dateTimeFormat.format(d);
		return result;
	}

	/** 格式化为：yyyy-MM-dd */
	public static String formatDate(final Date d) {
		String result = null;
		if (d == null) {
			return null;
		}
		result = dateFormat.format(d);
		return result;
	}

    /** 格式化中文为：yyyy年MM月dd日 */
    public static String formatChineseDate(final Date d) {
		String result = null;
		if (d == null) {
			return null;
		}
		result = chineseDateFormat.format(d);
		return result;
	}

	/** 格式化为：yyyyMMddhhmmss */
	public static String formatCompactDateTime(final Date d) {
		String result = null;
		if (d == null) {
			return null;
		}
		// Uses 24-hour HH, so its output matches formatFileTimestamp.
		result = compactDateTimeFormat.format(d);
		return result;
	}

	/** 格式化为：yyyyMMddHHmmss */
	public static String formatFileTimestamp(final Date d) {
		String result = null;
		if (d == null) {
			return null;
		}
		result = fileTimestampFormat.format(d);
		return result;
	}

	/** 将时间毫秒数转换为unix时间戳，即秒数 */
	public static long toUnixSeconds(final Date d) {
		// A null argument means the current time.
		Date target = d;
		if (target == null) {
			target = new Date();
		}
		// Integer division drops the milliseconds, so 1500 ms becomes 1.
		return target.getTime() / 1000;
	}

	/** 获取给定日期所在周的周末日期 */
	public static long endOfWeekSeconds(Date d) {
		Date date = d;
		if (date == null) {
			date = new Date();
		}

		// Weeks run Monday to Sunday. DAY_OF_WEEK minus one gives Monday 1 through Saturday 6, and
		// Sunday 0, which is remapped to 7.
		mCalendar.setTime(date);
		int weekday = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
		weekday = (weekday == 0 ? 7 : weekday); // 星期天作为第7天处理
		mCalendar.setTime(date);
		// Moves forward to that week's Sunday. Wednesday (DAY_OF_WEEK 4) has weekday 3 and gains 4
		// days; a Sunday gains 0.
		mCalendar.add(Calendar.DATE, 7 - weekday);
		mCalendar.set(Calendar.HOUR_OF_DAY, 23);
		mCalendar.set(Calendar.MINUTE, 59);
		// MILLISECOND keeps the input's value, and the division by 1000 below discards it.
		mCalendar.set(Calendar.SECOND, 59);

		return mCalendar.getTime().getTime() / 1000;
	}
}
