/*
 * Posted by resetPopup to run 100 ms later. It turns the mic button back on, reattaches the owner
 * as its touch listener and stamps lastTouchTime, so onTouch drops touches for the next 300 ms.
 */
package com.bm.ui.util.recorder;

final class ReenableTouchRunnable implements Runnable {
    final VoiceRecordTouchListener owner;

    ReenableTouchRunnable(VoiceRecordTouchListener voiceRecordTouchListener) {
        owner = voiceRecordTouchListener;
    }

    @Override
    public final void run() {
        owner.micButton.setEnabled(true);
        owner.micButton.setOnTouchListener(owner);
        owner.lastTouchTime = System.currentTimeMillis();
    }
}
