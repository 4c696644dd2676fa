/*
 * Shows a call in progress with the caller's name, a running timer and mute, speaker, detail-panel
 * and hang-up controls. setupViews resolves the call id holder and the caller, wires the buttons
 * and starts the timer. Mute and speaker changes go through CommunicationService.device and are
 * read back from it. A VoiceInCallListener is registered in onViewCreated and removed in
 * onDestroyView; on release it stops the timer and finishes the host activity. In
 * VoiceInCallFragmentViews that registration happens before the views are bound and setupViews
 * runs.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.ContactInfo;
import com.bm.rest.events.VoipEventManager;
import com.app.service.CommunicationService;
import com.bm.ui.BaseFragment;
import com.bm.ui.im.item.LabeledItem;
import com.hisun.phone.core.voice.Device;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

/**
 * 通话中界面
 *
 *
 */
@EFragment
public class VoiceInCallFragment extends BaseFragment implements View.OnClickListener {
    @ViewById(R.id.in_call_more_button)
    protected View expandButton;
    @ViewById(R.id.in_call_mute_button)
    protected ImageView muteButton;
    @ViewById(R.id.in_call_speaker_button)
    protected ImageView speakerButton;
    @ViewById(R.id.in_call_keypad_button)
    protected View keypadButton;
    @ViewById(R.id.detail_panel)
    protected View detailPanel;
    @ViewById(R.id.hangup_button)
    protected ImageButton hangupButton;
    @ViewById(R.id.call_timer)
    protected Chronometer callTimer;
    @ViewById(R.id.contact_name_text)
    protected TextView nameText;
    private Device device;
    /**
     * Kept as the host activity itself; the label is fetched at each hang-up instead of being
     * cached.
     */
    private LabeledItem callIdHolder;//呼叫ID
    private VoiceInCallListener listener;
    /**
     * Both start false and are refreshed from the device in onResume and after each toggle, so the
     * next click flips the real state.
     */
    private boolean muted = false;//是否静音
    private boolean loudspeakerOn = false;//是否外放

    @Override
    protected final int getLayoutResId() {
        return R.layout.voip_in_call;
    }

    @Override
    protected final String getPageName() {
        return "voice_in_call";
    }

    /**
     * The host activity must implement LabeledItem. Its label is the call id; the contact is looked
     * up by the caller's VoIP account on the incoming intent.
     */
    @AfterViews
    protected final void setupViews() {
        // Checked first so that a wrong host fails before any view is wired or the timer starts.
        if (this.getActivity() instanceof LabeledItem) {
            this.callIdHolder = (LabeledItem) this.getActivity();
        } else {
            throw new RuntimeException(
                    "The activity which called should be instanceof HasCallId!");
        }
        //得到来电账号
        String caller = getActivity().getIntent().getStringExtra("com.ccp.phone.caller");
        // Called with its result discarded, before the static lookup below.
        LocalDataManager.getInstance(this.getActivity());
        // When no contact matches the caller, the name falls back to "未知联系人".
        ContactInfo contact = LocalDataManager.getContactByVoipAccount(caller);
        String name = "未知联系人";
        if (contact != null) {
            name = contact.getRealname();
        }
        // A matched contact whose realname is empty or null leaves the name text as the layout set
        // it.
        if (!TextUtils.isEmpty(name)) {
            this.nameText.setText(name);
        }
        this.header.setVisibility(View.GONE);
        this.expandButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.speakerButton.setOnClickListener(this);
        this.keypadButton.setOnClickListener(this);
        this.hangupButton.setOnClickListener(this);
        // Captured once here; if it is null, mute and speaker clicks only redraw icons and hang-up
        // does nothing.
        this.device = CommunicationService.device;
        // A Chronometer counts from its base, which by default is the moment the view was built,
        // so the display starts near zero with this screen.
        this.callTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.in_call_more_button:
        // Both buttons share one panel toggle: VISIBLE becomes GONE, and anything else becomes
        // VISIBLE.
        case R.id.in_call_keypad_button://键盘按钮
            if (detailPanel.getVisibility() == View.VISIBLE) {
                detailPanel.setVisibility(View.GONE);
            } else {
                detailPanel.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.in_call_mute_button:
            try {
                if (device != null){
                    this.device.setMute(!muted);
                    // Read back instead of assuming the flip worked; an exception skips the icon
                    // change.
                    this.muted = device.getMuteStatus();
                }
                if (muted) {
                    muteButton.setImageResource(R.drawable.charge_mite_down);
                } else {
                    muteButton.setImageResource(R.drawable.charge_mite_up);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.in_call_speaker_button:
            try {
                if (device != null){
                this.device.enableLoudsSpeaker(!loudspeakerOn);
                this.loudspeakerOn = device.getLoudsSpeakerStatus();
                }
                if (loudspeakerOn) {
                    speakerButton.setImageResource(R.drawable.loud_speaker_down);
                } else {
                    speakerButton.setImageResource(R.drawable.charge_call_down);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.hangup_button:
            // The holder's label is read once for the check and again for the release; a null or
            // empty label skips the release.
            if (!TextUtils.isEmpty(this.callIdHolder.getLabel())&&device != null) {
                device.releaseCall(this.callIdHolder.getLabel());
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroyView() {
        if (this.listener != null) {
            VoipEventManager.removeListener(listener);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        try {
            if (device != null){
                // Resyncs the flags when the screen returns; for example, after muting elsewhere,
                // muted becomes true and the next click unmutes.
                this.muted = device.getMuteStatus();
                this.loudspeakerOn = device.getLoudsSpeakerStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reused if the view is recreated; it is added here and removed in onDestroyView, so it is
        // registered once per view.
        if (this.listener == null) {
            this.listener = new VoiceInCallListener(this);
        }
        VoipEventManager.addListener(this.listener);
        super.onViewCreated(view, savedInstanceState);
    }
}
