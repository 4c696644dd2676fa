package com.bm.ui.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.service.UpdateBinder;
import com.bm.util.Logger;

final class UpdateServiceConnection implements ServiceConnection {
    final SplashActivity splash;
    
    UpdateServiceConnection(SplashActivity splashactivity) {
        splash = splashactivity;
    }

    /**
     * Runs on the main thread as soon as the bind connects. The binder must be an UpdateBinder, or
     * the cast throws.
     */
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        Logger.logToLogcat("连接到更新服务------------------");
        ((UpdateBinder) ibinder).getService().checkUpdate();
    }

    /**
     * Nothing is done when the service disconnects.
     */
    public final void onServiceDisconnected(ComponentName componentname) {
    }
}
