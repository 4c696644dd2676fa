/*
 * Negative button of the clear-cache dialog in SettingActivity. It only cancels the dialog and
 * leaves stored messages and contacts untouched.
 */
package com.bm.ui.setting;

import android.content.DialogInterface;

final class ClearCacheCancelListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;

    ClearCacheCancelListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
