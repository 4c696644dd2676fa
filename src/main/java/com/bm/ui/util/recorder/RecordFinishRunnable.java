package com.bm.ui.util.recorder;

import java.io.File;

/**
 * Does nothing without a listener.
 */
final class RecordFinishRunnable implements Runnable {
    final VoiceRecordTouchListener owner;
    private final File audioFile;

    RecordFinishRunnable(VoiceRecordTouchListener voiceRecordTouchListener, File audioFile) {
        owner = voiceRecordTouchListener;
        this.audioFile = audioFile;
    }

    @Override
    public final void run() {
        // The file of the recording that stopped, even if a new one has started since.
        if (owner.listener != null) {
            owner.listener.onAudioRecorded(audioFile.getPath());
        }
    }
}
