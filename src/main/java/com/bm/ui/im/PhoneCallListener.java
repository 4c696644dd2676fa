/*
 * Reacts to outgoing-call events from the VoIP layer by updating ImPhoneCallActivity's number
 * text, call timer and answer button, and closes the activity when the call ends or cannot be
 * placed. Each handler also forwards to the EmptyVoIPListener base; onCallReleased does so only
 * after finishing the activity.
 */
package com.bm.ui.im;

import android.view.View;

import com.bm.receiver.PhoneStateReceiver;
import com.bm.util.Logger;
import com.bm.voip.listener.EmptyVoIPListener;
import com.hisun.phone.core.voice.DeviceListener.Reason;

/**
 * 电话呼出监听器
 * 
 */
final class PhoneCallListener extends EmptyVoIPListener {

	final ImPhoneCallActivity activity;

	PhoneCallListener(ImPhoneCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallAlerting(String callId) {
		super.onCallAlerting(callId);
		activity.callerNumberText.setText("等待对方接听");
	}

	/**
	 * 接听
	 */
	@Override
	public final void onCallAnswered(String callId) {
		super.onCallAnswered(callId);
		activity.callTimer.setVisibility(View.VISIBLE);
		activity.callTimer.start();
		activity.answerButton.setEnabled(true);
	}

	@Override
	public final void onCallProceeding(String callId) {
		super.onCallProceeding(callId);
		activity.callerNumberText.setText("正在呼叫，请稍后");
	}

	/**
	 * 释放通话
	 */
	@Override
	public final void onCallReleased(String callId) {
		activity.callTimer.stop();
		activity.callTimer.setVisibility(View.INVISIBLE);
		activity.finish();
		super.onCallReleased(callId);
	}

	@Override
	public final void onCallback(int status, String callId, String description) {
		Logger.logToLogcat("status:" + status);
		Logger.logToLogcat("msg:" + activity.statusCode.getDesc(status));
		// Status 0 starts the wait-for-callback flow; any other status shows the text statusCode
		// maps it to and leaves the activity open.
		switch (status) {
		case 0:
			activity.callerNumberText.setText("呼叫发起完成, 请等待电话回复");
			// Posting on the view runs the runnable on the main thread, and it finishes the
			// activity 30000 ms later regardless of any events in between.
			activity.callerNumberText.postDelayed(new FinishActivityRunnable(this), 30000); // 30秒后关闭本界面
			// The dialled number is handed to PhoneStateReceiver only in the status 0 case.
			PhoneStateReceiver.pushPendingNumber(activity.targetPhone);
			break;
		default:
			activity.callerNumberText.setText(activity.statusCode
					.getDesc(status));
			break;
		}
		super.onCallback(status, callId, description);
	}

	@Override
	public final void onMakeCallFailed(String callId, Reason reason) {
		super.onMakeCallFailed(callId, reason);
		activity.showToast("发起通话失败:" + reason.getValue());
		activity.finish();
	}
}
