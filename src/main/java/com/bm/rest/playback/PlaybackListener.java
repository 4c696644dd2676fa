/*
 * Ends a voice playback when the IM layer reports it finished, then runs the base handler.
 */
package com.bm.rest.playback;

import com.bm.voip.listener.EmptyIMListener;

final class PlaybackListener extends EmptyIMListener {
    @Override
    public final void onFinishedPlaying() {
        // Cleared before notifying, so the callback may start the next playback at once.
        PlaybackManager.playing = false;
        if (PlaybackManager.callback != null) {
            PlaybackCallback playbackCallback = PlaybackManager.callback;
            String messageId = PlaybackManager.currentMessageId;
            playbackCallback.onPlaybackFinished();
        }
        
        super.onFinishedPlaying();
    }
}
