/*
 * Same rule as VipCheck: passes only when the VIP level parses to an integer above zero, and
 * otherwise shows a dialog with this class's own title.
 */
package com.bm.ui.util.check;

import android.app.Activity;

import com.bm.data.entity.UserInfo;
import com.bm.util.Util;

public final class VipLevelCheck extends BaseCheck {
    public VipLevelCheck(Activity activity, UserInfo userInfo) {
        super(activity, userInfo);
    }

    @Override
    protected final int getTitleRes() {
        return 2131165483;
    }

    @Override
    public final boolean verify() {
        int vipLevel = 0;
        try {
            // A missing or unparsable level stays at 0 and fails. For example, "abc" and "-1" both
            // show the dialog.
            vipLevel = Integer.parseInt(userInfo.getVipLevel());
        } catch (Exception e) {
            // ignore
        }
        if (vipLevel > 0) {
            return true;
        } else {
            Util.showConfiguredDialog(dialogConfig);
            return false;
        }
    }
}
