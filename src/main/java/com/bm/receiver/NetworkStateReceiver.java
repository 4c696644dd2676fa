/*
 * Reacts to connectivity-change broadcasts by asking ConnectivityManager for the active network.
 * It logs either that network's type name or that no network is available, and does nothing else
 * with the result.
 */
package com.bm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bm.callback.EventMarker;

import rjfsdo.sharoncn.android.updateutil.Debugger;

public final class NetworkStateReceiver extends BroadcastReceiver {
    private Context context;
    private EventMarker callback;

    public NetworkStateReceiver(Context context) {
        this.context = context;
    }

    public final void setCallback(EventMarker callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 判断网络是否可用，并记录当前网络状态
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The service comes from the context given at construction, not from the onReceive
            // argument.
            ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network. A network that is present but
            // unavailable is logged the same way.
            if (info != null && info.isAvailable()) {
                Debugger.printLog("Netword State", "当前网络名称：" + info.getTypeName());
            } else {
                Debugger.printLog("Netword State", "没有可用网络");
            }
        }
    }

}
