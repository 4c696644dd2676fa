/*
 * Stand-in for the cloud VoIP/IM SDK's OnIMListener (com.hisun.phone.core.voice.listener):
 * exactly the methods that EmptyIMListener and IMEventManager override.
 */
package com.hisun.phone.core.voice.listener;

import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.im.InstanceMsg;

public interface OnIMListener {

    void onReceiveInstanceMessage(InstanceMsg msg);

    void onSendInstanceMessage(CloopenReason reason, InstanceMsg msg);

    void onConfirmIntanceMessage(CloopenReason reason);

    void onDownloadAttached(CloopenReason reason, String path);

    void onRecordingAmplitude(double amplitude);

    void onRecordingTimeOut(long ms);

    void onFinishedPlaying();
}
