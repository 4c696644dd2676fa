/*
 * Background poll that drives the recording popup. While the owner's isRecording flag stays true,
 * it samples getAmplitude and the elapsed time since startTime every 100 ms and publishes the
 * pair. On the UI thread, each pair updates the level bar, the bar's elapsed-time title and the
 * popup's mic icon.
 */
package com.bm.ui.util.recorder;

import android.os.AsyncTask;

import com.bm.util.DateUtils2;
import com.bm.util.Logger;

import java.util.Date;

final class AmplitudeTask extends AsyncTask<Void, Long, Void> {
    final VoiceRecordTouchListener owner;

    AmplitudeTask(VoiceRecordTouchListener voiceRecordTouchListener) {
        owner = voiceRecordTouchListener;
    }

    @Override
    protected final void onProgressUpdate(Long... values) {
        Long amplitude = values[0];
        owner.levelDrawable.setAmplitude(amplitude.intValue());
        owner.levelDrawable.setTitle(DateUtils2.formatMinuteSecond(new Date(values[1].longValue())));
        owner.setVolumeLevel(amplitude.longValue());
        super.onProgressUpdate(values);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // Ends only after onTouch clears isRecording, at most about one 100 ms sleep later.
        while (owner.isRecording) {
            try {
                long amplitude = owner.getAmplitude();
                Logger.logToLogcat("amplitude:" + amplitude);
                long time = new Date().getTime() - owner.startTime.getTime();
                publishProgress(new Long[]{amplitude, time});
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }
}
