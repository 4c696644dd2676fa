/*
 * Applies outgoing video call events to VideoCallOutActivity's views: status text, timer, avatar,
 * video container and hang-up button. Release and call-setup failure both finish the activity,
 * whose finish override unregisters this listener. onCallVideoRatioChanged stores the reported
 * size on the activity and scales the remote view to screen width.
 */
package com.bm.ui.im;

import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.bm.voip.listener.EmptyVoIPListener;
import com.hisun.phone.core.voice.DeviceListener.Reason;

final class VideoCallOutListener extends EmptyVoIPListener {
	final VideoCallOutActivity activity;

	VideoCallOutListener(VideoCallOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallAlerting(String callId) {
		super.onCallAlerting(callId);
		activity.statusText.setText("等待对方接听");
	}

	/**
	 * 接听
	 */
	@Override
	public final void onCallAnswered(String callId) {
		super.onCallAnswered(callId);
		activity.statusText.setText("正在通话");
		activity.timer.setVisibility(View.VISIBLE);
		activity.timer.start();
		// Answering replaces the avatar with the video container, starts the timer and enables
		// hang-up.
		activity.avatarImage.setVisibility(View.GONE);
		activity.videoContainer.setVisibility(View.VISIBLE);
		activity.hangUpButton.setEnabled(true);
	}

	@Override
	public final void onCallProceeding(String callId) {
		super.onCallProceeding(callId);
		activity.statusText.setText("正在呼叫，请稍后");
	}

	/**
	 * 释放通话
	 */
	@Override
	public final void onCallReleased(String callId) {
		activity.statusText.setText("通话结束");
		activity.timer.stop();
		activity.timer.setVisibility(View.INVISIBLE);
		// finish also removes this listener from VoipEventManager through the activity's override,
		// before the base handler runs.
		activity.finish();
		super.onCallReleased(callId);
	}

	/**
	 * 某种原因发起呼叫失败
	 */
	@Override
	public final void onMakeCallFailed(String callId, Reason reason) {
		super.onMakeCallFailed(callId, reason);
		// Shows the reason's value in a toast, then closes the activity, which also unregisters
		// this listener.
		activity.showToast("发起通话失败:" + reason.getValue());
		activity.finish();
	}

	@Override
	public final void onCallVideoRatioChanged(String callId, int width,
			int height) {
		super.onCallVideoRatioChanged(callId, width, height);

		activity.videoWidth = width;
		activity.videoHeight = height;

		// A ClassCastException from non-FrameLayout params and an ArithmeticException from a zero
		// width are both printed and ignored.
		try {
			if (activity.videoView != null) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.videoView
						.getLayoutParams();
				params.width = activity.videoWidth;
				params.height = activity.videoHeight;
				activity.videoView.setLayoutParams(params);
				// Unlike the incoming listener, this also makes the remote view visible once a
				// size is known.
				activity.videoView.setVisibility(SurfaceView.VISIBLE);
			}

			// get screen size
			int screen_width;
			int screen_height;
			int[] screen_data = new int[2];
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			screen_width = dm.widthPixels;
			screen_height = dm.heightPixels;
			screen_data[0] = screen_width;
			screen_data[1] = screen_height;

			// resize
			if (activity.videoView != null) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.videoView
						.getLayoutParams();
				params.width = screen_data[0];
				// Integer math keeps the ratio at full screen width: a 320x240 video on a
				// 1080-pixel-wide screen gives 1080 * 240 / 320 = 810.
				params.height = screen_data[0] * activity.videoHeight
						/ activity.videoWidth;
				activity.videoView.setLayoutParams(params);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
