/*
 * Runs the confirmed clear-cache action from SettingActivity. It closes the dialog, deletes stored
 * messages for the activity's voip account, clears recent contacts for the user's mobile number
 * and then shows a toast.
 */
package com.bm.ui.setting;

import android.content.DialogInterface;

import com.bm.data.LocalDataManager;

final class ClearCacheConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;
    
    ClearCacheConfirmListener(SettingActivity settingactivity)
    {
        activity = settingactivity; 
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        LocalDataManager.deleteAllMessages(((SettingActivity) (activity)).voipAccount);
        LocalDataManager.clearRecentContacts(activity.getUserMobile());
        activity.showToast("清理成功");
    }
}
