/*
 * No-op OnVoIPListener: each of its eighteen callbacks has an empty body, so a subclass can be
 * passed to VoipEventManager.addListener and override only the call events it handles.
 */
package com.bm.voip.listener;

import com.hisun.phone.core.voice.Device.CallType;
import com.hisun.phone.core.voice.DeviceListener;
import com.hisun.phone.core.voice.listener.OnVoIPListener;

/**
 * OnVoIPListener 的空实现，子类按需覆写
 */
public class EmptyVoIPListener implements OnVoIPListener {
	@Override
	public void onMakeCallFailed(String callId, DeviceListener.Reason error) {
	}

	@Override
	public void onCallback(int cmdid, String module, String msg) {
	}

	@Override
	public void onCallAlerting(String callId) {
	}

	@Override
	public void onCallAnswered(String callId) {
	}

	/**
	 * VoipEventManager does not forward this int overload; it forwards the CallType version below.
	 */
	@Override
	public void onCallMediaInitFailed(String callId, int reason) {
	}

	@Override
	public void onCallMediaInitFailed(String callId, CallType reason) {
	}

	/**
	 * VoipEventManager does not forward media update requests or responses, so overrides of these
	 * two receive nothing from it.
	 */
	@Override
	public void onCallMediaUpdateRequest(String callId, int mediaType) {
	}

	@Override
	public void onCallMediaUpdateResponse(String callId, int reasonCode) {
	}

	@Override
	public void onCallPaused(String callId) {
	}

	@Override
	public void onCallPausedByRemote(String callId) {
	}

	@Override
	public void onCallProceeding(String callId) {
	}

	@Override
	public void onCallReleased(String callId) {
	}

	@Override
	public void onCallTransfered(String callId, String dest) {
	}

	/**
	 * Likewise, only the width and height overload below is forwarded by VoipEventManager.
	 */
	@Override
	public void onCallVideoRatioChanged(String callId, String mix) {
	}

	@Override
	public void onCallVideoRatioChanged(String callId, int width, int heigth) {
	}

	@Override
	public void onSwitchCallMediaTypeRequest(String callId, CallType mediaType) {
	}

	@Override
	public void onSwitchCallMediaTypeResponse(String callId, CallType mediaType) {
	}

	@Override
	public void onTransferStateSucceed(String callId, boolean succeed) {
	}

}
