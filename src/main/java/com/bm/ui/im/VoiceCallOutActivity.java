/*
 * Places an outgoing voice call to the contact passed as the "CONTACT" intent extra and shows how
 * the call is going. setupCall wires the screen and registers a VoiceCallOutListener with
 * VoipEventManager. It then seeds the mute and speaker flags from the shared
 * CommunicationService.device and dials; hang-up later releases the call id that dialing returns.
 * The listener writes into this activity's status text, timer and hang-up button, and closes the
 * screen when the call ends or cannot be placed; finish and onDestroy both unregister it.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.ContactInfo;
import com.bm.rest.events.VoipEventManager;
import com.app.service.CommunicationService;
import com.bm.ui.BaseActivity;
import com.hisun.phone.core.voice.Device;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

/**
 * 呼叫界面,主动呼出
 *
 */
@EActivity(R.layout.voip_call_out)
public class VoiceCallOutActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.call_more_button)
    protected View expandButton;
    @ViewById(R.id.mute_micphonce_button)
    protected ImageView muteButton;
    @ViewById(R.id.enable_speaker_button)
    protected ImageView speakerButton;
    @ViewById(R.id.keypad_button)
    protected View keypadButton;
    @ViewById(R.id.detail_panel)
    protected View detailPanel;
    @ViewById(R.id.hangup_button)
    protected ImageButton hangupButton;
    @ViewById(R.id.call_timer)
    protected Chronometer callTimer;// 通话时长
    @ViewById(R.id.title_text)
    protected TextView nameText;//联系人名称
    @ViewById(R.id.message_text)
    protected TextView statusText;
    /**
     * Set from the intent in setupCall; its VoIP account is what gets dialed and its realname is
     * the title shown.
     */
    private ContactInfo contact; //联系人
    private Device device; // 设备服务
    /**
     * Stays null when no device existed at setup, and then the hang-up click does nothing.
     */
    private String callId;
    /**
     * These mirror the device's state, are read back after every change and choose the icons in
     * updateToggleIcons.
     */
    private boolean muted = false;//是否静音
    private boolean loudspeakerOn = false;//是否外放

    @AfterViews
    protected final void setupCall() {
        Bundle arg = this.getIntent().getExtras();
        // A missing extra ends setup with an exception before any listener is registered or any
        // call is placed.
        if (arg != null && arg.containsKey("CONTACT")) {
            header.setVisibility(View.GONE);
            //取联系人信息
            contact = (ContactInfo) arg.getSerializable("CONTACT");
            //显示联系人名字
            nameText.setText(contact.getRealname());
            callTimer.setVisibility(View.INVISIBLE);
            // Registered before makeCall below so that callbacks for the new call already have a
            // receiver.
            this.listener = new VoiceCallOutListener(this);
            //注册通话事件监听
            VoipEventManager.addListener(this.listener);
            //静音
            device = CommunicationService.device;
            if (device != null) {
                this.muted = device.getMuteStatus();
                this.loudspeakerOn = device.getLoudsSpeakerStatus();
            }
        } else {
            throw new RuntimeException("VoiceCallOutActivity need ContactInfo extra named FLAG_EXTRA_CONTACT!");
        }
        // Hang-up is available while the call rings, so an unanswered call can be cancelled.
        this.hangupButton.setEnabled(true);
        this.expandButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.speakerButton.setOnClickListener(this);
        this.keypadButton.setOnClickListener(this);
        this.hangupButton.setOnClickListener(this);
        this.updateToggleIcons();

        //发起电话
        if (device != null) {
            this.callId = device.makeCall(Device.CallType.VOICE,
                    contact.getVoipAccount());
        }
    }

    /**
     * Each flag selects one of two drawables; for example, muted true and loudspeakerOn false give
     * charge_mite_down and charge_call_down.
     */
    private void updateToggleIcons() {
        if (muted) {
            muteButton.setImageResource(R.drawable.charge_mite_down);
        } else {
            muteButton.setImageResource(R.drawable.charge_mite_up);
        }
        if (loudspeakerOn) {
            speakerButton.setImageResource(R.drawable.loud_speaker_down);
        } else {
            speakerButton.setImageResource(R.drawable.charge_call_down);
        }
    }

    /**
     * Unregisters as soon as the screen starts closing, so the listener stops writing into it;
     * onDestroy repeats the removal.
     */
    @Override
    public void finish() {
        if (this.listener != null) {
            VoipEventManager.removeListener(listener);
        }
        super.finish();
    }

    /**
     * Created in setupCall and null until then, which both removals check.
     */
    private VoiceCallOutListener listener;

    @Override
    protected void onDestroy() {
        if (this.listener != null) {
            VoipEventManager.removeListener(listener);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.call_more_button:
            if (detailPanel.getVisibility() == View.VISIBLE) {
                detailPanel.setVisibility(View.GONE);
            } else {
                detailPanel.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.mute_micphonce_button:
            try {
                if (device != null) {
                    // Asks for the opposite of the cached flag, then keeps the device's reported
                    // status rather than the request; if the call throws, the flag and icon stay
                    // as they were.
                    this.device.setMute(!muted);
                    this.muted = device.getMuteStatus();
                }
                updateToggleIcons();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.enable_speaker_button:
            try {
                if (device != null) {
                    this.device.enableLoudsSpeaker(!loudspeakerOn);
                    this.loudspeakerOn = device.getLoudsSpeakerStatus();
                }
                updateToggleIcons();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.hangup_button:
            // Needs both a call id from makeCall and a device; the screen itself closes only when
            // the listener receives the release or a failure.
            if (!TextUtils.isEmpty(callId) && device != null) {
                device.releaseCall(callId);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        // Re-reads the shared device each time the screen returns, so clicks use whatever
        // CommunicationService holds at that moment.
        device = CommunicationService.device;
        super.onResume();
    }
}
