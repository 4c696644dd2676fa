/*
 * Handles a tap on a chat message view whose tag is a TalkMessage, choosing the action by type:
 * voice plays through ChatActivity.playVoice, images open in the image viewer and videos in a
 * chooser.
 */
package com.bm.ui.chat;

import android.view.View;

import com.bm.data.entity.TalkMessage;

final class MessageClickListener implements View.OnClickListener {
    final ChatActivity activity;

    MessageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        // Views without a TalkMessage tag, and messages of any other type, do nothing.
        if (tag instanceof TalkMessage) {
            TalkMessage message = (TalkMessage) tag;
            switch (message.getType()) {
                case AUDIO:
                    activity.playVoice(v, message);
                    break;
                case IMAGE:
                    activity.viewImage(message);
                    break;
                case VIDEO:
                    activity.playVideo(message);
                    break;
                default:
                    break;
            }
        }
    }
}
