/*
 * Opens the contact detail for the account in a left-avatar tag, after passing it through
 * Util.stripAfterAt.
 */
package com.bm.ui.chat;

import android.view.View;

import com.bm.util.Logger;
import com.bm.util.Util;

final class TagClickListener implements View.OnClickListener {
    final ChatActivity activity;

    TagClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger.logToLogcat("" + v.getTag());
        // A null tag becomes the text null.
        activity.openContactDetail(Util.stripAfterAt("" + v.getTag()));
    }
}
