/*
 * Handles the notification action. It shows the notification carried in the intent, then looks the
 * same reminder up in local data by id and phone. Two seconds later it schedules that reminder's
 * alarm again through NotificationHelper. When no stored reminder matches, nothing is rescheduled.
 */
package com.bm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.bm.data.LocalDataManager;
import com.bm.data.entity.BabyPlanNotification;
import com.bm.util.Logger;
import com.bm.util.NotificationHelper;

/**
 * 关爱互助提醒消息接受者
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Shared by every receiver instance and used only to delay the rescheduling runnable.
     */
    public static Handler handler = new Handler();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logVerbose("AlarmReceiver", "接受到关爱提醒消息", 3);

        final String action = intent.getAction();
        if("com.example.beautifulmumu.action.notification".equals(action)){
            // The intent must carry a BabyPlanNotification under "data"; its id and phone are the
            // keys for the local lookup below.
            final BabyPlanNotification data = (BabyPlanNotification) intent.getSerializableExtra("data");
            NotificationHelper notify = NotificationHelper.getInstance(context);
            notify.showNotification(context, data);

            final LocalDataManager dao = LocalDataManager.getInstance(context);
            final BabyPlanNotification notification = dao.getBabyPlanNotification(data.getId(),data.getPhone());
            if(notification == null){
                Logger.logVerbose("AlarmReceiver", "没有查找到当前接收到的提醒记录，放弃设置", 3);
                return;
            }

            final NotificationHelper manager = NotificationHelper.getInstance(context);
            // 延迟后重新设置提醒闹钟
            handler.postDelayed(new Runnable(){
                @Override
                public void run(){
                    manager.scheduleAlarm(notification);
                }
            }, 2000);
        }
    }

}
