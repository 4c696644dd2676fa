/*
 * Binding callback for SettingActivity. When the service connects, the binder is cast to
 * ServiceBinder and the service it returns is stored in the activity's communicationService, which
 * the logout path checks.
 */
package com.bm.ui.setting;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.service.ServiceBinder;
import com.bm.util.Logger;

final class CommunicationConnection implements ServiceConnection {
    final SettingActivity activity;
    
    CommunicationConnection(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        Logger.logVerbose("SetupActivity", "onServiceConnected", 3);
        activity.communicationService = ((ServiceBinder)ibinder).getService();
    }

    public final void onServiceDisconnected(ComponentName componentname)
    {
    }
}
