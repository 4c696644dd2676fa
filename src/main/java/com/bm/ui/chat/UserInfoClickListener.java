/*
 * Opens the user's own info screen when a right-side avatar is tapped; the tag is only logged.
 */
package com.bm.ui.chat;

import android.view.View;

import com.bm.util.Logger;

final class UserInfoClickListener implements View.OnClickListener {
    final ChatActivity activity;

    UserInfoClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger.logToLogcat("" + v.getTag());
        activity.openUserInfo();
    }
}
