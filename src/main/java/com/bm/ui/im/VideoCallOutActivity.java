/*
 * Places an outgoing point-to-point video call to the ContactInfo passed in the "contact" extra
 * and shows its progress. setupCall registers a VideoCallOutListener with VoipEventManager,
 * prepares the cameras and the remote and local video surfaces, and finally calls makeCall with
 * the contact's VoIP account, keeping the returned id for hang-up. The listener drives the
 * on-screen call state; this class handles camera switching, hang-up, reselecting the camera on
 * resume and unregistering the listener on finish or destroy.
 */
package com.bm.ui.im;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CCP.phone.b;
import com.CCP.phone.c;
import com.bm.R;
import com.bm.data.entity.ContactInfo;
import com.bm.rest.events.VoipEventManager;
import com.bm.ui.BaseActivity;
import com.app.service.CommunicationService;
import com.hisun.phone.core.voice.Device;
import com.hisun.phone.core.voice.Device.CallType;
import com.hisun.phone.core.voice.Device.Rotate;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;
import org.webrtc.videoengine.ViERenderer;

/**
 * CCP的点对点视频通话Activity
 * 
 */
@EActivity(R.layout.video_call_out)
public class VideoCallOutActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Id returned by makeCall; it stays null when no device was available, and hang-up then skips
	 * the release step.
	 */
	private String callId;
	private VideoCallOutListener callListener;
	/**
	 * Read from the static CommunicationService.device in setupCall and again on every onResume.
	 */
	private Device device;

	/** 目标联系人对象 */
	private ContactInfo contact;
	@ViewById(R.id.communication_status_text)
	protected TextView statusText;
	@ViewById(R.id.communication_timer)
	protected Chronometer timer;
	@ViewById(R.id.btn_video_hang_up)
	protected Button hangUpButton;

	@ViewById(R.id.communication_avatar)
	protected ImageView avatarImage;

	@ViewById(R.id.video_container)
	protected View videoContainer;

	@ViewById(R.id.communication_video_view)
	protected SurfaceView videoView;

	@ViewById(R.id.communication_local_image)
	protected RelativeLayout localViewContainer;

	/* 记录视频宽高比 */
	public int videoWidth;
	/**
	 * Written by VideoCallOutListener when the video ratio changes and used there to scale the
	 * remote view.
	 */
	public int videoHeight;
	@ViewById(R.id.communication_switch_camera)
	protected ImageButton switchCameraButton;
	
	/**
	 * 视频摄像头切换
	 */
	private int localPreviewIndex = -1;
	/**
	 * Stays 0 without camera info; the switch button then does nothing, since only counts of 1 or
	 * more are handled.
	 */
	private int cameraCount = 0;
	private int currentCameraIndex = 0;
	private c[] cameraInfos;
	/**
	 * Same selection as the incoming fragment: it acts only while localPreviewIndex is -1, stores
	 * each config's b times c product at slot a, and takes the first slot equal to 101376, leaving
	 * -1 when none matches or info is null.
	 */
	private void selectCaptureIndex(b[] info)
	{
		if(localPreviewIndex==-1)
		{
			if(info==null)
			{
				return;
			}
			int[] computeCapture=new int[info.length];
			int[] sortCapture=new int[info.length];
			for(b i:info)
			{
				if(i.a<computeCapture.length)
				{
					computeCapture[i.a]=i.b*i.c;
				}
			}
			System.arraycopy(computeCapture, 0, sortCapture, 0, info.length);
			Arrays.sort(sortCapture);
			for(int j=0;j<info.length;j++)
			{
				// 352x288
				if(computeCapture[j]==101376)
				{
					localPreviewIndex=j;
					break;
				}
			}
		}
		else
		{
			return;
		}
	}
	
	/**
	 * Called only with a non-null device; only cameras whose a field is 1 feed selectCaptureIndex.
	 */
	private void loadCameras()
	{
		cameraInfos=device.getCameraInfo();
		if(cameraInfos!=null)
		{
			cameraCount=cameraInfos.length;
		}
		for(int i=0;i<cameraCount;i++)
		{
			if(cameraInfos[i].a==1)
			{
				b[] configs = cameraInfos[i].b;
				selectCaptureIndex(configs);
			}
		}
	}
	
	@AfterViews
	protected final void setupCall() {
		Bundle extras = getIntent().getExtras();
		// Absent extras or an absent contact key abort setup with a RuntimeException before any
		// listener is registered.
		if (extras == null || !extras.containsKey("contact")) {
			throw new RuntimeException("VoiceCallOutActivity need ContactInfo extra named FLAG_EXTRA_CONTACT!");
		}
		header.setVisibility(View.GONE);
		contact = (ContactInfo) extras.getSerializable("contact");
		timer.setVisibility(View.INVISIBLE);
		// Registered before makeCall so the earliest call events reach the listener.
		callListener = new VideoCallOutListener(this);
		VoipEventManager.addListener(callListener);
		hangUpButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		device = CommunicationService.device;
		if (device != null) {
			loadCameras();
		}
		// The remote surface gets its fixed 240x320 buffer even without a device; only the device
		// calls are skipped.
		videoView.getHolder().setFixedSize(240, 320);
		if (device != null) {
			device.setVideoView(videoView, null);
		}
		SurfaceView localSurfaceView = ViERenderer.CreateLocalRenderer(this);
		localSurfaceView.setZOrderOnTop(true);
		localViewContainer.removeAllViews();
		
		localViewContainer.setBackgroundColor(getResources().getColor(
				R.color.btn_background_normal));
		localViewContainer.addView(localSurfaceView);

		if (device != null) {
			// Dialling happens last, after the remote and local surfaces are in place.
			callId = device.makeCall(CallType.VIDEO, contact.getVoipAccount());
		}
	}

	@Override
	public void finish() {
		// finish and onDestroy both unregister, covering exits that call finish and destruction
		// that does not.
		if (callListener != null) {
			VoipEventManager.removeListener(callListener);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if (callListener != null) {
			VoipEventManager.removeListener(callListener);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.communication_switch_camera: {
			/* 切换摄像头 */
			if(cameraCount==1)
			{
				//仅有一个摄像头，不可切换
				new AlertDialog.Builder(VideoCallOutActivity.this)
				.setMessage("仅有一个摄像头，无法切换!").setPositiveButton(
						R.string.dialog_ok, null).show();
			}
			else if(cameraCount>1)
			{
				switchCameraButton.setEnabled(false);
				// Cycles through the cameras: with three, the index goes 0, 1, 2, 0; index 1 is
				// announced as the front camera.
				currentCameraIndex = (currentCameraIndex + 1) % cameraCount;
				b[] configs = cameraInfos[currentCameraIndex].b;
				selectCaptureIndex(configs);	
				if(device!=null)
				{
					device.selectCamera(currentCameraIndex, localPreviewIndex, 15, Rotate.Rotate_Auto, false);
					if(currentCameraIndex==1)
					{
						showToast("切换到前置摄像头");
					}
					else
					{
						showToast("切换到后置摄像头");
					}
				}
				switchCameraButton.setEnabled(true);
			}
			break;
		}
		case R.id.btn_video_hang_up: {
			// Release needs a non-empty callId and a device; any exception from releasing or
			// detaching the view is printed and swallowed, and the button is disabled either way.
			try {
				// 挂断
				if (!TextUtils.isEmpty(callId) && device != null) {
					device.releaseCall(callId);
				}
				device.setVideoView(null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			hangUpButton.setEnabled(false);
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		device = CommunicationService.device;
		try {
			// Reselects the current camera, with the last argument true, each time the activity
			// resumes; exceptions, such as those from an absent device, are printed and ignored.
			if(currentCameraIndex!=-1)
			{
				device.selectCamera(currentCameraIndex, localPreviewIndex, 15, Rotate.Rotate_Auto, true);
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
