/*
 * Turns VoIP call events into updates on the VoiceCallOutActivity that created it: the status text
 * while the call is placed and rings, the timer and hang-up button once answered, and closing the
 * activity on release or failure.
 */
package com.bm.ui.im;

import android.view.View;

import com.hisun.phone.core.voice.DeviceListener.Reason;
import com.bm.voip.listener.EmptyVoIPListener;

final class VoiceCallOutListener extends EmptyVoIPListener {

	/**
	 * Its protected views are reached directly, which works because both classes share a package.
	 */
	final VoiceCallOutActivity activity;

	VoiceCallOutListener(VoiceCallOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallAlerting(String callId) {
		super.onCallAlerting(callId);
		activity.statusText.setText("等待对方接听");
	}

	@Override
	public final void onCallAnswered(String callid) {
		super.onCallAnswered(callid);
		activity.callTimer.setVisibility(View.VISIBLE);
		activity.callTimer.start();
		activity.hangupButton.setEnabled(true);
	}

	@Override
	public final void onCallProceeding(String callId) {
		super.onCallProceeding(callId);
		activity.statusText.setText("正在呼叫，请稍后");
	}

	@Override
	public final void onCallReleased(String callid) {
		activity.callTimer.stop();
		activity.callTimer.setVisibility(View.INVISIBLE);
		// finish also removes this listener from VoipEventManager, and that happens before the
		// superclass callback runs.
		activity.finish();
		super.onCallReleased(callid);
	}

	@Override
	public final void onMakeCallFailed(String callId, Reason reason) {
		super.onMakeCallFailed(callId, reason);
		activity.showToast("发起通话失败:" + reason.getValue());
		activity.finish();
	}

}
