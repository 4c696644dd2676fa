/*
 * Finishes the bound activity whenever a broadcast's action equals the action fixed at
 * construction; this is a general form of the register-close receiver.
 */
package com.bm.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听发送的 广播,同时关闭以下该类构造函数绑定的 父Activity的实例
 *
 */
public final class FinishOnActionReceiver extends BroadcastReceiver {
    private Activity activity;
    private String action;

    public FinishOnActionReceiver(Activity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String actionReceived = intent.getAction();
        // The stored action is the object equals is called on, so it must be non-null. An intent
        // with no action simply fails the match.
        if (action.equals(actionReceived)) {
            activity.finish();
        }
    }
}
