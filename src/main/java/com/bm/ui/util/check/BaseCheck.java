/*
 * Base for checks that show a dialog through Util.showConfiguredDialog when they fail. The
 * constructor fills one DialogConfig with the activity, a fixed message resource and the
 * subclass's title. setLeftButton and setRightButton add buttons to that same config, so call them
 * before verify shows it.
 */
package com.bm.ui.util.check;

import android.app.Activity;
import android.content.DialogInterface;

import com.bm.data.LocalDataManager;
import com.bm.data.entity.UserInfo;
import com.bm.util.DialogConfig;

public abstract class BaseCheck implements Check {
    protected LocalDataManager dataManager;
    protected Activity activity;
    protected UserInfo userInfo;
    protected DialogConfig dialogConfig = new DialogConfig();

    public BaseCheck(Activity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
        this.dataManager = LocalDataManager.getInstance(activity);
        this.dialogConfig.activity = activity;
        // getTitleRes runs inside this constructor, before any subclass field is set, so overrides
        // must return a constant, as the shown subclasses do.
        this.dialogConfig.titleRes = getTitleRes();
        this.dialogConfig.messageRes = 2131165263;
    }

    protected abstract int getTitleRes();

    public final void setLeftButton(int titleRes, DialogInterface.OnClickListener listener) {
        dialogConfig.hasLeftButton = true;
        dialogConfig.leftButtonRes = titleRes;
        dialogConfig.leftListener = listener;
    }

    public final void setRightButton(DialogInterface.OnClickListener listener) {
        dialogConfig.hasRightButton = true;
        dialogConfig.rightButtonRes = 2131165226;
        dialogConfig.rightListener = listener;
    }
}
