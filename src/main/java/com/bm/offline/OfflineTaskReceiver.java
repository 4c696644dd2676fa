/*
 * Starts offline tasks when the phone regains a network and asks them to stop when the network is
 * lost. On each connectivity broadcast it checks mobile and Wi-Fi, and it fetches the task manager
 * lazily on the first connected broadcast.
 */
package com.bm.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状况变化通知Receiver
 */
public class OfflineTaskReceiver extends BroadcastReceiver {

    /**
     * 离线任务管理器
     */
    private OfflineTaskManager taskManager;

    /**
     * 判断网络连接是否建立
     */
    private static boolean isConnected(final NetworkInfo info) {
        // Null info, or a lookup that throws, counts as not connected.
        try {
            if (info != null) {
                return info.isConnected();
            }
        }
        catch (Exception ex) {
            // Nothing to do.
        }
        return false;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(
                ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // One connected network is enough to start the tasks.
            if (isConnected(mobileInfo) || isConnected(wifiInfo)) {
                if (this.taskManager == null) {
                    this.taskManager = OfflineTaskManager.getInstance(context);
                }

                if (!this.taskManager.isRunning()) {
                    this.taskManager.start();
                }
            }
            else {
                // If no connected broadcast has come yet, the manager was never fetched and there
                // is nothing to cancel. Cancel only takes effect between tasks.
                if (this.taskManager != null) {
                    if (this.taskManager.isRunning()) {
                        this.taskManager.cancel();
                    }
                }
            }
        }

    }
}
