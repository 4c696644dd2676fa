/*
 * No-op OnIMListener whose seven callbacks all do nothing; subclasses override only the
 * instant-message, attachment, recording or playback events they care about.
 */
package com.bm.voip.listener;

import com.hisun.phone.core.voice.listener.OnIMListener;
import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.im.InstanceMsg;

/**
 * OnIMListener 的空实现，子类按需覆写
 */
public class EmptyIMListener implements OnIMListener {
	/**
	 * Left empty, so a received message is silently dropped unless a subclass overrides this.
	 */
	@Override
	public void onReceiveInstanceMessage(InstanceMsg msg) {
	}

	@Override
	public void onSendInstanceMessage(CloopenReason reason, InstanceMsg msg) {
	}

	@Override
	public void onConfirmIntanceMessage(CloopenReason reason) {
	}

	@Override
	public void onDownloadAttached(CloopenReason reason, String path) {
	}

	@Override
	public void onRecordingAmplitude(double recordingAmplitude) {
	}

	@Override
	public void onRecordingTimeOut(long ms) {
	}

	@Override
	public void onFinishedPlaying() {
	}

}
