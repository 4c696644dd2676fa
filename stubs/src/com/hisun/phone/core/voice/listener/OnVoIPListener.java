/*
 * Stand-in for the cloud VoIP/IM SDK's OnVoIPListener (com.hisun.phone.core.voice.listener):
 * exactly the methods that EmptyVoIPListener and VoipEventManager override.
 */
package com.hisun.phone.core.voice.listener;

import com.hisun.phone.core.voice.Device;
import com.hisun.phone.core.voice.DeviceListener;

public interface OnVoIPListener {

    void onMakeCallFailed(String callId, DeviceListener.Reason reason);

    void onCallback(int status, String callId, String description);

    void onCallAlerting(String callId);

    void onCallAnswered(String callId);

    void onCallProceeding(String callId);

    void onCallReleased(String callId);

    void onCallPaused(String callId);

    void onCallPausedByRemote(String callId);

    void onCallMediaInitFailed(String callId, int reason);

    void onCallMediaInitFailed(String callId, Device.CallType type);

    void onCallMediaUpdateRequest(String callId, int mediaType);

    void onCallMediaUpdateResponse(String callId, int reason);

    void onCallTransfered(String callId, String dest);

    void onTransferStateSucceed(String callId, boolean succeed);

    void onCallVideoRatioChanged(String callId, String ratio);

    void onCallVideoRatioChanged(String callId, int width, int height);

    void onSwitchCallMediaTypeRequest(String callId, Device.CallType type);

    void onSwitchCallMediaTypeResponse(String callId, Device.CallType type);
}
