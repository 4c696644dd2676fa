package com.bm.ui.util.recorder;

/**
 * Does nothing without a listener.
 */
final class RecordFinishRunnable implements Runnable {
    final VoiceRecordTouchListener owner;

    RecordFinishRunnable(VoiceRecordTouchListener voiceRecordTouchListener) {
        owner = voiceRecordTouchListener;
    }

    @Override
    public final void run() {
        // owner.audioFile is read when this runs, not when it was posted.
        if (owner.listener != null) {
            owner.listener.onAudioRecorded(owner.audioFile.getPath());
        }
    }
}
