/*
 * Shows an incoming video call inside a fragment whose host activity must implement LabeledItem,
 * whose label serves as the call id. While its view exists, the fragment keeps a
 * VideoCallInListener registered with VoipEventManager; that listener updates these view fields
 * and finishes the activity on release. setupCall binds the click handlers, reads camera data from
 * the shared CommunicationService.device, picks a preview capture index and attaches the remote
 * and local video surfaces. Button clicks then accept, reject, hang up or cycle cameras through
 * that same device.
 */
package com.bm.ui.im;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CCP.phone.b;
import com.CCP.phone.c;
import com.bm.R;
import com.app.service.CommunicationService;
import com.bm.ui.BaseFragment;
import com.bm.ui.im.item.LabeledItem;
import com.bm.rest.events.VoipEventManager;
import com.hisun.phone.core.voice.Device;
import com.hisun.phone.core.voice.Device.Rotate;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;
import org.webrtc.videoengine.ViERenderer;

@EFragment
public class VideoCallInFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Taken from the static CommunicationService.device in setupCall and used for every call and
	 * camera action.
	 */
	private Device device;
	/**
	 * Created once and reused, so each add in onViewCreated and remove in onDestroyView refers to
	 * the same object.
	 */
	private VideoCallInListener listener;
	@ViewById(R.id.communication_status_text)
	protected TextView statusText;
	@ViewById(R.id.communication_timer)
	protected Chronometer timer;
	@ViewById(R.id.communication_avatar)
	protected ImageView avatarImage;

	@ViewById(R.id.video_container)
	protected View videoContainer;

	@ViewById(R.id.communication_video_view)
	protected SurfaceView videoView;

	@ViewById(R.id.communication_local_image)
	protected RelativeLayout localViewContainer;

	@ViewById(R.id.communication_switch_camera)
	protected ImageButton switchCameraButton;

	@ViewById(R.id.communication_incoming_panel)
	protected View incomingPanel;

	@ViewById(R.id.btn_accept_call)
	protected ImageButton acceptButton;

	@ViewById(R.id.btn_reject_call)
	protected ImageButton rejectButton;

	@ViewById(R.id.btn_hang_up)
	protected ImageButton hangupButton;

	/* 记录视频宽高比 */
	public int videoWidth;
	/**
	 * Both values are written by VideoCallInListener.onCallVideoRatioChanged and read back there
	 * to size videoView.
	 */
	public int videoHeight;

	/**
	 * 视频摄像头切换
	 */
	private int localPreviewIndex = -1;
	/**
	 * Stays 0 when the device reports no camera info, so the switch button then only shows the
	 * single-camera dialog.
	 */
	private int cameraCount = 0;
	/**
	 * Index into cameraInfos of the active camera, advanced modulo cameraCount on each switch.
	 */
	private int currentCameraIndex = 0;
	private c[] cameraInfos;

	private LabeledItem callIdProvider;

	/**
	 * Chooses localPreviewIndex only while it is still -1, so the first match wins and later
	 * calls, including those after a camera switch, return at once. Each entry's product of its b
	 * and c fields is stored in the slot named by its a field; entries whose a is not below the
	 * array length are skipped and unfilled slots stay 0. The first slot equal to 101376 becomes
	 * the index; with no match, or a null array, the index stays -1.
	 */
	private void selectCaptureIndex(b[] info) {
		if (localPreviewIndex == -1) {
			if (info == null) {
				return;
			}
			int[] computeCapture = new int[info.length];
			int[] sortCapture = new int[info.length];
			for (b i : info) {
				if (i.a < computeCapture.length) {
					computeCapture[i.a] = i.b * i.c;
				}
			}
			System.arraycopy(computeCapture, 0, sortCapture, 0, info.length);
			Arrays.sort(sortCapture);
			// Scans the unsorted array, so the chosen index is the config's a value, not its rank
			// by size.
			for (int j = 0; j < info.length; j++) {
				// 352x288
				if (computeCapture[j] == 101376) {
					localPreviewIndex = j;
					break;
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Fills cameraInfos and cameraCount from the device and runs selectCaptureIndex over the
	 * configs of each camera whose a field is 1; a null result leaves cameraCount at 0 on first
	 * load, so the loop does nothing.
	 */
	private void loadCameras() {
		cameraInfos = device.getCameraInfo();
		if (cameraInfos != null) {
			cameraCount = cameraInfos.length;
		}
		for (int i = 0; i < cameraCount; i++) {
			if (cameraInfos[i].a == 1) {
				b[] configs = cameraInfos[i].b;
				selectCaptureIndex(configs);
			}
		}
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.video_call_in;
	}

	@Override
	public void onDestroyView() {
		if (listener != null) {
			// Pairs with the add in onViewCreated, so events stop reaching this fragment once its
			// views are gone.
			VoipEventManager.removeListener(listener);
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (listener == null) {
			listener = new VideoCallInListener(this);
		}
		VoipEventManager.addListener(listener);
		super.onViewCreated(view, savedInstanceState);
	}

	@AfterViews
	protected final void setupCall() {
		// Fails fast when the host activity cannot supply the call id through getLabel.
		if (!(getActivity() instanceof LabeledItem)) {
			throw new RuntimeException(
					"The activity which called should be instanceof HasCallId!");
		}
		callIdProvider = (LabeledItem) getActivity();
		header.setVisibility(View.GONE);
		device = CommunicationService.device;
		// Hang-up stays disabled until VideoCallInListener.onCallAnswered enables it.
		hangupButton.setEnabled(false);
		hangupButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		acceptButton.setOnClickListener(this);
		rejectButton.setOnClickListener(this);
		loadCameras();
		// Fixes the remote surface buffer at 240 by 320 before the device renders into it.
		videoView.getHolder().setFixedSize(240, 320);
		device.setVideoView(videoView, null);
		SurfaceView localSurfaceView = ViERenderer.CreateLocalRenderer(getActivity());
		// Placed on top in Z order so the local preview draws above the remote video surface.
		localSurfaceView.setZOrderOnTop(true);
		localViewContainer.removeAllViews();
		
		localViewContainer.setBackgroundColor(getResources().getColor(
				R.color.btn_background_normal));
		localViewContainer.addView(localSurfaceView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.communication_switch_camera: {
			/* 切换摄像头 */
			if (cameraCount <= 1) {
				// 仅有一个摄像头，不可切换
				new AlertDialog.Builder(getActivity()).setMessage("仅有一个摄像头，无法切换!")
						.setPositiveButton(R.string.dialog_ok, null).show();
			} else {
				switchCameraButton.setEnabled(false);
				// With two cameras the index alternates 0, 1, 0; index 1 is announced as the front
				// camera.
				currentCameraIndex = (currentCameraIndex + 1) % cameraCount;
				b[] configs = cameraInfos[currentCameraIndex].b;
				selectCaptureIndex(configs);
				if (device != null) {
					device.selectCamera(currentCameraIndex, localPreviewIndex,
							15, Rotate.Rotate_Auto, false);
					if (currentCameraIndex == 1) {
						showToast("切换到前置摄像头");
					} else {
						showToast("切换到后置摄像头");
					}
				}
				switchCameraButton.setEnabled(true);
			}
			break;
		}
		case R.id.btn_accept_call: {
			// 接听
			if (!TextUtils.isEmpty(callIdProvider.getLabel())
					&& device != null) {
				// Accepting hides the incoming panel and shows hang-up, which stays disabled until
				// the answered event arrives.
				device.acceptCall(callIdProvider.getLabel());
				incomingPanel.setVisibility(View.GONE);
				hangupButton.setVisibility(View.VISIBLE);
			}
			break;
		}
		// Hang-up and reject both go through releaseCall and then disable the pressed button so it
		// cannot be tapped again.
		case R.id.btn_hang_up: {
			releaseCall();
			hangupButton.setEnabled(false);
			break;
		}
		case R.id.btn_reject_call: {
			releaseCall();
			rejectButton.setEnabled(false);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Releases the call named by the host's label when both label and device are present, then
	 * detaches the remote video view; any exception along the way is printed and swallowed.
	 */
	private void releaseCall() {
		try {
			// 挂断
			if (!TextUtils.isEmpty(callIdProvider.getLabel()) && device != null) {
				device.releaseCall(callIdProvider.getLabel());
			}
			device.setVideoView(null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final String getPageName() {
		return "video_callin";
	}
}
