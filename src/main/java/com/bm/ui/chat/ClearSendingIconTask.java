/*
 * Restores the default voice icon on the activity's playing image, if one was set;
 * stopPlayingAnimation posts it after playback ends or fails.
 */
package com.bm.ui.chat;

import com.bm.R;

final class ClearSendingIconTask implements Runnable {
    final ChatActivity activity;

    ClearSendingIconTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.playingImage != null) {
            activity.playingImage
                    .setImageResource(R.drawable.icon_voice_default);
        }
    }
}
