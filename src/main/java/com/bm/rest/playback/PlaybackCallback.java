/*
 * Receives the result of one playVoiceMessage call: finished, or an error text.
 */
package com.bm.rest.playback;

public interface PlaybackCallback {
    public void onPlaybackFinished();

    public void onPlaybackError(String msg);
}
