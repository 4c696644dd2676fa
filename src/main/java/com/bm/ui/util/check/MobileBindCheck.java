/*
 * Passes when LocalDataManager.getFirstDoctor finds an entry for the user's mobile number. A null
 * result is the only failure; it shows the dialog that BaseCheck configured and returns false.
 */
package com.bm.ui.util.check;

import android.app.Activity;

import com.bm.data.LocalDataManager;
import com.bm.data.entity.UserInfo;
import com.bm.util.Util;

public final class MobileBindCheck extends BaseCheck {
    public MobileBindCheck(Activity activity, UserInfo userInfo) {
        super(activity, userInfo);
    }

    @Override
    protected final int getTitleRes() {
        return 2131165482;
    }

    @Override
    public final boolean verify() {
        if (LocalDataManager.getFirstDoctor(userInfo.getUsermobile()) == null) {
            Util.showConfiguredDialog(dialogConfig);
            return false;
        } else {
            return true;
        }
    }
}
