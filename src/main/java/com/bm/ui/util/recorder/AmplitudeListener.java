/*
 * Takes recording amplitude events from the IM listener chain and stores each one, truncated to
 * long, in YtxVoiceRecorder.lastAmplitude for polling.
 */
package com.bm.ui.util.recorder;

import com.bm.voip.listener.EmptyIMListener;

final class AmplitudeListener extends EmptyIMListener {
    @Override
    public final void onRecordingAmplitude(double amplitude) {
        YtxVoiceRecorder.lastAmplitude = (long) amplitude;
        super.onRecordingAmplitude(amplitude);
    }
}
