/*
 * Carries out a confirmed logout from SettingActivity. It closes the dialog, releases
 * CommunicationService if the activity had received it, sends the restart broadcast and opens the
 * login and registration screen.
 */
package com.bm.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.app.service.CommunicationService;
import com.bm.ui.longin.LoginAndRegActivity_;

final class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;
    
    LogoutConfirmListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        // Any exception from release is printed and ignored, so the broadcast and the switch to
        // the login screen still happen.
        try
        {
            if(activity.communicationService != null)
            {
                CommunicationService.release();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        activity.sendBroadcast(new Intent("com.lanbelor.bm.action.restart"));
        activity.openActivity(LoginAndRegActivity_.class, new Bundle[0]);
    }
}
