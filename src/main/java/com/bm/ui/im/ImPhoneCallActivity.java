/*
 * Starts a callback-style call between a caller and a target number through a REST client, then
 * shows the in-call controls. initCall reads and checks the extras, registers with EventBus and
 * VoipEventManager, takes the shared Device from CommunicationService and starts makeCall.
 * makeCall posts the call in the background and hands the returned status code to
 * PhoneCallListener on the UI thread. A missing reply goes to onCallFailed instead. A PhoneEvent
 * with state 1 closes the screen, and finish or onDestroy undoes both registrations.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.adapter.MapTypes;
import com.bm.data.entity.event.PhoneEvent;
import com.bm.data.entity.ui.StatusCode;
import com.bm.net.CallbackClient;
import com.bm.rest.events.VoipEventManager;
import com.app.service.CommunicationService;
import com.bm.ui.BaseActivity;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.hisun.phone.core.voice.Device;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * <p/>
 * 反向电话对应的Activity
 */
@EActivity(R.layout.im_cp_activity_phonecall)
public class ImPhoneCallActivity extends BaseActivity implements View.OnClickListener {

	@ViewById(R.id.call_timer)
	protected Chronometer callTimer;

	private Device device;

	String targetPhone;

	@ViewById(R.id.im_cp_btn_speaker)
	protected ImageView speakerButton;

	@ViewById(R.id.im_cp_btn_mute)
	protected ImageView muteButton;

	@ViewById(R.id.btnHangup)
	protected View hangUpButton;

	@ViewById(R.id.layout_dtmf)
	protected View keypadPanel;

	@ViewById(R.id.im_cp_btn_expand)
	protected View keypadButton;

	@ViewById(R.id.im_cp_text_caller_name)
	protected TextView callerNameText;

	@ViewById(R.id.im_cp_text_caller_number)
	protected TextView callerNumberText;

	@ViewById(R.id.btnAccept)
	protected ImageButton answerButton;

	StatusCode statusCode;

	private String callerPhone;

	private String callerDisplay;

	private String targetDisplay;

	private String userData;

	private PhoneCallListener callback;

	/**
	 * Sets the mute and speaker images from the device's current state. It runs once during setup
	 * and after every toggle.
	 */
	private void updateButtons() {
		if (this.device.getMuteStatus()) {
			this.muteButton.setImageResource(R.drawable.im_cp_mute_active);
		} else {
			this.muteButton.setImageResource(R.drawable.im_cp_mute);
		}
		if (this.device.getLoudsSpeakerStatus()) {
			this.speakerButton.setImageResource(R.drawable.im_cp_speaker_active);
		} else {
			this.speakerButton.setImageResource(R.drawable.im_cp_speaker);
		}
	}

	@AfterViews
	protected final void initCall() {
		Bundle bundle = getIntent().getExtras();
		// Missing caller or target extras are logged here; the blank check below stops setup.
		if (bundle == null || !(bundle.containsKey("extra_phone_caller"))
				|| !bundle.containsKey("extra_phone_target")) {
			Logger.logToLogcat(
					"ImPhoneCallActivity need required params extra named FLAG_EXTRA_PHONE_CALLER and FLAG_EXTRA_PHONE_TARGET!",
					new String[0]);
			bundle = new Bundle();
		}
		statusCode = StatusCode.getInstance(this);
		// Registration happens before the blank check, so even the early-return path is registered
		// and is undone later in finish or onDestroy.
		EventBus.getDefault().register(this);
		String name = bundle.getString("extra_realname_caller");
		this.callerPhone = bundle.getString("extra_phone_caller");
		this.targetPhone = bundle.getString("extra_phone_target");
		this.callerDisplay = bundle.getString("extra_display_caller");
		this.targetDisplay = bundle.getString("extra_display_target");
		this.userData = bundle.getString("extra_userdata");
		String paramError = "参数错误";
		// On this early return, no VoIP listener is added, no device is taken and no call is made;
		// the screen stays open behind the toast.
		if (Util.isBlankOrNullString(this.callerPhone) || (Util.isBlankOrNullString(this.targetPhone))) {
			showToast(paramError);
			return;
		}
		header.setVisibility(View.GONE);
		this.callerNameText.setText(Util.isBlankOrNullString(name) ? "" : name);
		this.callTimer.setVisibility(View.INVISIBLE);
		this.callback = new PhoneCallListener(this);
		VoipEventManager.addListener(this.callback);
		// The device is read from the static CommunicationService.device field, and onResume reads
		// it again.
		this.device = CommunicationService.device;
		// The answer button stays disabled and hidden on this screen.
		this.answerButton.setEnabled(false);
		this.answerButton.setVisibility(View.GONE);
		this.keypadButton.setOnClickListener(this);
		this.muteButton.setOnClickListener(this);
		this.speakerButton.setOnClickListener(this);
		this.hangUpButton.setOnClickListener(this);
		this.answerButton.setOnClickListener(this);
		updateButtons();
		makeCall();
	}

	/**
	 * Runs on the UI thread because the listener updates views, while makeCall calls this from a
	 * background thread.
	 */
	@UiThread
	protected void onCallback(final int statusCode, final String callId, final String error) {
		this.callback.onCallback(statusCode, callId, error);
	}

	/**
	 * Runs off the UI thread because it performs the network request with the current user's
	 * sub-account id and token.
	 */
	@Background
	protected void makeCall() {
		CallbackClient client = new CallbackClient(getCurrentUser().getSubAccountid(), getCurrentUser().getSubToken());
		String json = client.callback(this.callerPhone, this.targetPhone, this.callerDisplay, this.targetDisplay, this.userData);
		Map map = (Map) new MapTypes().parseObject(json, true);
		// A reply that does not parse to a map, or that lacks statusCode, ends the screen through
		// onCallFailed.
		if (map == null || !map.containsKey("statusCode")) {
			onCallFailed();
			return;
		}
		// The value is concatenated to a string so numeric and text values both parse; non-numeric
		// text throws. Every code reaches the listener, which shows the description of a failure.
		int statusCode = Integer.parseInt(map.get("statusCode") + "");
		// For example, a reply whose statusCode is the text "000000" gives 0, and that int is what
		// reaches the listener.
		onCallback(statusCode, this.callerPhone, this.targetPhone);
	}

	/**
	 * finish runs after the toast and removes the listeners as well.
	 */
	@UiThread
	protected void onCallFailed() {
		showToast("呼叫失败");
		finish();
	}

	@Override
	public void finish() {
		if (this.callback != null) {
			VoipEventManager.removeListener(this.callback);
		}
		EventBus.getDefault().unregister(this);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_cp_btn_speaker:
			try {
				if (this.device != null) {
					// The speaker state is inverted from the device's current value. An exception
					// from the device is printed, and the screen stays open.
					this.device.enableLoudsSpeaker(!(this.device.getLoudsSpeakerStatus()));
				}
				updateButtons();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.im_cp_btn_mute:
			try {
				if (this.device != null) {
					this.device.setMute(!(this.device.getMuteStatus()));
				}
				updateButtons();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.im_cp_btn_expand:
			// Zero is View.VISIBLE, so each press switches the keypad panel between visible and
			// gone.
			if (this.keypadPanel.getVisibility() == 0) {
				this.keypadPanel.setVisibility(View.GONE);
			} else {
				this.keypadPanel.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * EventBus delivers this on the main thread. Only state 1 closes the screen; any other state
	 * is ignored.
	 */
	public void onEventMainThread(PhoneEvent event) {
		event.getPhone();
		if (event.getState() == 1) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		// The device is read again on each resume so that the toggles act on whatever
		// CommunicationService.device holds now.
		this.device = CommunicationService.device;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Covers the case where the system destroys the activity without finish() being called.
		if (this.callback != null) {
			VoipEventManager.removeListener(this.callback);
		}
		// The isRegistered check skips a second unregister when finish has already run.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

}
