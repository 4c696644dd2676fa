/*
 * Posts reminder notifications and schedules the alarms that trigger them. getInstance stores its
 * Context in a static field, and scheduleAlarm reads that field to reach AlarmManager, so
 * getInstance must be called first. scheduleAlarm turns a reminder's "HH:mm" time and cycle type
 * into the next firing moment and registers a broadcast PendingIntent carrying the reminder.
 * showNotification opens NotificationActivity_ with the reminder. Both use Util.hashString of the
 * reminder id as the request code, so the same reminder replaces its earlier alarm or
 * notification.
 */
package com.bm.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bm.data.entity.BabyPlanNotification;
import com.bm.ui.notification.NotificationActivity_;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通知帮助类
 */
public final class NotificationHelper {
    /**
     * Shared by every scheduleAlarm call, each of which overwrites it completely.
     */
    private static Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
    private static Context context;
    private static final NotificationHelper instance = new NotificationHelper();

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance(Context context) {
        // Overwrites the static context on each call; the returned instance holds no state of its
        // own.
        NotificationHelper.context = context;
        return instance;
    }

    /**
     * 显示一个通知
     */
    public static void showNotification(Context context, BabyPlanNotification notification) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 2.实例化一个通知，指定图标、概要、时间
        long when = System.currentTimeMillis();
        // Serves as both the PendingIntent request code and the notification id, so a repeat for
        // the same reminder replaces the visible one.
        int requestCode = Util.hashString(notification.getId());
        Notification n = new Notification();
        n.icon = 2130837754;
        n.tickerText = "新消息";
        // Removes the notification from the bar once the user taps it.
        n.flags = Notification.FLAG_AUTO_CANCEL;
        n.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        n.when = when;

        Intent intent = new Intent(context, NotificationActivity_.class);
        intent.putExtra("data", notification);
        // FLAG_UPDATE_CURRENT puts the newest reminder extras into an existing PendingIntent with
        // the same request code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        n.setLatestEventInfo(context, "最美妈咪", "亲爱的妈咪，您有新的提醒消息。\n\"" + notification.getName() + "\"", contentIntent);
        // 3.向系统通知栏发送通知
        mNotificationManager.notify(requestCode, n);

        Logger.logToLogcat(requestCode + "消息已经发送");
    }

    /**
     * 从 time 起一个提醒周期的毫秒数；单次（及未知类型）为 0
     */
    private static long repeatInterval(int circleType, long time) {
        // Uses calendar arithmetic rather than fixed millisecond counts. A month starting on the
        // 31st therefore ends on the last day of a shorter month, and the result varies between 28
        // and 31 days. Cycle type 0 and unknown types return 0.
        Calendar futureTime = Calendar.getInstance(Locale.getDefault());
        futureTime.setTimeInMillis(time);
        switch (circleType) {
        case 1:// 每天
            futureTime.add(Calendar.DAY_OF_MONTH, 1);
            break;
        case 2:// 每周
            futureTime.add(Calendar.DAY_OF_MONTH, 7);
            break;
        case 3:// 两周
            futureTime.add(Calendar.DAY_OF_MONTH, 14);
            break;
        case 4:// 每月
            futureTime.add(Calendar.MONTH, 1);
            break;
        default:
            break;
        }
        return futureTime.getTimeInMillis() - time;
    }

    /**
     * 配置闹钟
     */
    public static void scheduleAlarm(BabyPlanNotification notification) {
        String sHour_Minute = notification.getTime(); // 提醒时刻
        int circleType = notification.getCircleType(); // 根据提醒类型做相应的时间转标
        // 处理好时刻与周期关系：从当前日期开始，得到一个时刻，大于后，再执行循环
        long now = System.currentTimeMillis();
        mCalendar.setTime(new Date(now));
        // 将HH:mm变为日期
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Text not in HH:mm makes parseHourMinute return null, and setTime then throws
        // NullPointerException.
        calendar.setTime(DateUtils2.parseHourMinute(sHour_Minute));
        // 将分和时赋值给mCalendar
        mCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        mCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        // 得到现在的时刻时间
        long cN_time = mCalendar.getTimeInMillis();
        Logger.logToLogcat("根据现在时间构造之后的时间：" + DateUtils2.formatDateTime(mCalendar.getTime()));
        Logger.logToLogcat("mCalendar:" + mCalendar.getTimeInMillis() + " now:" + now);
        Logger.logToLogcat("比较:" + (mCalendar.getTimeInMillis() <= now));
        // 相同时刻在当前时刻之后无需执行加操作
        if (cN_time <= now) {
            if (notification.circleType == 0) { // 比较的是时刻，所以对于单次的一定是执行当天提醒
                return;
            } else {
                Logger.logToLogcat("repeatType:" + circleType);
                mCalendar.setTimeInMillis(cN_time + repeatInterval(circleType, cN_time));
            }
        }

        // 注册定期事件
        long selectTime = mCalendar.getTimeInMillis();
        Logger.logToLogcat("加上循环之后的时间：" + DateUtils2.formatDateTime(mCalendar.getTime()));
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same request code as showNotification, so scheduling the same reminder again
        // replaces its pending alarm.
        int requestCode = Util.hashString(notification.getId());
        Intent intent = new Intent("com.example.beautifulmumu.action.notification");
        intent.putExtra("data", notification);

        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Measured from the first firing time and then fixed in milliseconds. A monthly reminder
        // therefore keeps repeating with the length of its first month.
        long interval = repeatInterval(circleType, selectTime);
        Logger.logToLogcat("设置的时间闹钟：" + notification.getName() +"/"+ DateUtils2.formatDateTime(mCalendar.getTime()) +"/"+ interval);
        // Only an interval of 0, from a one-off or unknown cycle type, gets a single alarm.
        if (interval == 0)
            am.set(0, selectTime, sender);// 只执行一次
        else
            am.setRepeating(0, selectTime, interval, sender);// setRepeating的时间单位为毫秒
    }

}
