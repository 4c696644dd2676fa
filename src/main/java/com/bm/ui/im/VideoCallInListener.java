/*
 * Applies VoIP call events to a VideoCallInFragment's views (status text, timer, avatar, video
 * container and hang-up button) and finishes the host activity when the call is released.
 * onCallVideoRatioChanged records the reported video size on the fragment and stretches the remote
 * view to screen width.
 */
package com.bm.ui.im;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.bm.voip.listener.EmptyVoIPListener;

final class VideoCallInListener extends EmptyVoIPListener {

	final VideoCallInFragment fragment;

	VideoCallInListener(VideoCallInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCallAlerting(String callId) {
		super.onCallAlerting(callId);
		fragment.statusText.setText("等待对方接听");
	}

	@Override
	public final void onCallAnswered(String callId) {
		// Answering swaps the avatar for the video container and enables hang-up, which setupCall
		// disabled.
		fragment.statusText.setText("正在通话");
		fragment.timer.setVisibility(View.VISIBLE);
		fragment.timer.start();
		fragment.avatarImage.setVisibility(View.GONE);
		fragment.videoContainer.setVisibility(View.VISIBLE);
		fragment.hangupButton.setEnabled(true);
		super.onCallAnswered(callId);
	}

	@Override
	public final void onCallProceeding(String callId) {
		super.onCallProceeding(callId);
		fragment.statusText.setText("正在呼叫，请稍后");
	}

	@Override
	public final void onCallReleased(String callId) {
		fragment.statusText.setText("通话结束");
		fragment.timer.stop();
		fragment.timer.setVisibility(View.INVISIBLE);
		// Finishing the activity tears down the fragment's view, and onDestroyView then
		// unregisters this listener.
		fragment.getActivity().finish();
		super.onCallReleased(callId);
	}

	@Override
	public final void onCallVideoRatioChanged(String callId, int width,
			int height) {
		super.onCallVideoRatioChanged(callId, width, height);

		fragment.videoWidth = width;
		fragment.videoHeight = height;

		// Any exception is printed and ignored, including a ClassCastException when the layout
		// params are not FrameLayout ones or an ArithmeticException when width is 0.
		try {
			if (fragment.videoView != null) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.videoView
						.getLayoutParams();
				// The view is first sized to the raw video dimensions, then overwritten below with
				// the screen-scaled size.
				params.width = fragment.videoWidth;
				params.height = fragment.videoHeight;
				fragment.videoView.setLayoutParams(params);
			}

			// get screen size
			int screen_width;
			int screen_height;
			int[] screen_data = new int[2];
			DisplayMetrics dm = new DisplayMetrics();
			fragment.getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			screen_width = dm.widthPixels;
			screen_height = dm.heightPixels;
			screen_data[0] = screen_width;
			screen_data[1] = screen_height;

			// resize
			if (fragment.videoView != null) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.videoView
						.getLayoutParams();
				params.width = screen_data[0];
				// Height keeps the video's ratio at full screen width using integer division: a
				// 240x320 video on a 720-pixel-wide screen gives 720 * 320 / 240 = 960.
				params.height = screen_data[0] * fragment.videoHeight
						/ fragment.videoWidth;
				fragment.videoView.setLayoutParams(params);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
