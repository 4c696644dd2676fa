/*
 * Turns message timestamps into relative labels such as hours ago, minutes ago or just now.
 * getInstance must run first, because it stores the first context and loads the three labels that
 * the static format method appends.
 */
package com.bm.e.time;

import android.content.Context;

import com.bm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间格式化组件
 */
public final class TimeFormatter {

    private static Context context;

    private static final SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static TimeFormatter instance = new TimeFormatter();

    private static String hourText = null;

    private static String minuteText = null;

    private static String nowText = null;

    private TimeFormatter() {

    }

    /**
     * 返回TimeFormatter实例
     */
    public static TimeFormatter getInstance(Context ctx) {
        if (context == null) {
            context = ctx;
        }
        if (hourText == null) {
            hourText = context.getString(R.string.hour);
        }
        if (minuteText == null) {
            minuteText = context.getString(R.string.minute);
        }
        if (nowText == null) {
            nowText = context.getString(R.string.just_now);
        }
        return instance;
    }

    /**
     * 格式化时间
     */
    public static Object format(Object time) {

        // Null becomes an empty string, and any other value is parsed as yyyy-MM-dd HH:mm:ss text.
        if (time == null) {
            time = "";
        }
        else {
            Date date = null;
            try {
                date = formatter.parse(time.toString());
            }
            catch (Exception ex) {
                // An unparsable value maps to the epoch, which lies more than a day from now, so
                // the input comes back unchanged.
                date = new Date(0);
            }

            final long diff = Math.abs(new Date().getTime() - date.getTime());

          // The distance is absolute, so future times count too, and past 24 hours the original
          // value is returned. The int cast applies before the division and fits, since diff is at
          // most 86,400,000. Example: 9,000,000 ms gives 2 plus hourText, 90,000 ms gives 1 plus
          // minuteText, and exactly 60,000 ms gives nowText.
          if (diff <= 24 * 60 * 60 * 1000) {
                
                if (diff > 60 * 60 * 1000) {
                    // 超过一个小时
                    time = (int) diff / (1000 * 60 * 60) + hourText;
                }
                else if (diff > 60 * 1000) {
                    // 超过一分钟
                    time = (int) diff / (1000 * 60) + minuteText;
                }
                else {
                    // 刚刚发生过
                    time = nowText; 
                }
                
            }
            
        }
        return time;
    }

}
