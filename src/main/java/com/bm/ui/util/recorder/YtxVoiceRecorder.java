/*
 * Binds press-to-record to the static CommunicationService.device, which starts, stops and cancels
 * voice recording under the account set by setAccount. Amplitude comes from the static
 * lastAmplitude, which AmplitudeListener updates. getInstance registers that listener on its first
 * call and seeds the base class's static context, so call it before use. Recordings use the .amr
 * extension.
 */
package com.bm.ui.util.recorder;

import android.content.Context;

import com.app.service.CommunicationService;
import com.bm.util.Logger;
import com.bm.rest.events.IMEventManager;
import com.hisun.phone.core.voice.exception.CCPRecordException;

import org.apache.http.util.TextUtils;

/**
 * 云通讯语音记录器
 * <p>因为是单例模式, 所以应该只用于同时只在一个地方使用录音功能
 */
public final class YtxVoiceRecorder extends VoiceRecordTouchListener {
    private static final YtxVoiceRecorder instance = new YtxVoiceRecorder();
    private static AmplitudeListener amplitudeListener;
    /**
     * Written by AmplitudeListener and read through getAmplitude on AmplitudeTask's background
     * thread.
     */
    static volatile long lastAmplitude = 0;
    private String account;

    public static YtxVoiceRecorder getInstance(Context context) {
        initContext(context);
        // Registered only on the first call, so later calls never add a second listener.
        if (amplitudeListener == null) {
            amplitudeListener = new AmplitudeListener();
            IMEventManager.addListener(amplitudeListener);
        }

        return instance;
    }

    @Override
    protected final void startRecording(String file) throws CCPRecordException {
        // With no account or no device, nothing starts and the throw makes the base class stop
        // recording.
        if (!TextUtils.isEmpty(account) && CommunicationService.device != null) {
            Logger.logToLogcat("YtxAudioRecorder start record------------");
            CommunicationService.device.startVoiceRecording(account, file, false, "");
        } else {
            Logger.logToLogcat("YtxAudioRecorder account or device invalidate ------------");
            throw new CCPRecordException("云通讯未登录，无法录音");
        }
    }

    @Override
    protected final void cancelRecording() {
        // With no device, only the popup reset in the base class runs.
        if (CommunicationService.device != null) {
            CommunicationService.device.cancelVoiceRecording();
        }
        super.cancelRecording();
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    @Override
    protected final long getAmplitude() {
        return lastAmplitude;
    }

    @Override
    protected final void stopRecording() {
        // With no device, nothing stops, yet onTouch still schedules delivery of the file.
        if (CommunicationService.device != null) {
            CommunicationService.device.stopVoiceRecording();
        }
    }

    @Override
    protected final String getFileExtension() {
        return ".amr";
    }
}
