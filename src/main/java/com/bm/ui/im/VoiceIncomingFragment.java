/*
 * Shows an incoming voice call with the caller's name and reject and accept buttons. setupViews
 * takes the call id from the host and the caller's name from local contacts, and both buttons pass
 * that id to CommunicationService.device. A VoiceIncomingListener is registered in onViewCreated
 * and removed in onDestroyView; on call release it finishes the host activity.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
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
 * voip来电界面
 *
 */
@EFragment
public class VoiceIncomingFragment extends BaseFragment implements View.OnClickListener {
    @ViewById(R.id.reject_button)
    protected ImageButton hangupButton;
    @ViewById(R.id.pickup_button)
    protected ImageButton acceptButton;
    @ViewById(R.id.contact_name_text)
    protected TextView nameText;
    private Device device;
    /**
     * Copied once from the host's label in setupViews; a null or empty id makes both buttons do
     * nothing.
     */
    private String callId;
    private VoiceIncomingListener listener;
    private LabeledItem callIdHolder;

    @Override
    protected final int getLayoutResId() {
        return R.layout.voip_incoming;
    }

    @Override
    protected final String getPageName() {
        return "voice_incoming";
    }

    /**
     * The host activity must implement LabeledItem. Its label is the incoming call id; the caller's
     * name is looked up by the VoIP account that the SDK puts on the incoming intent.
     */
    @AfterViews
    protected final void setupViews() {
        // Checked before anything else, so a wrong host throws before the buttons are wired.
        if (this.getActivity() instanceof LabeledItem) {
        	//获取该电话的id
            this.callIdHolder = (LabeledItem) this.getActivity();
            callId = callIdHolder.getLabel();
        } else {
            throw new RuntimeException(
                    "The activity which called should be instanceof HasCallId!");
        }
        // Its return value is unused; the contact lookup below is a static call.
        LocalDataManager.getInstance(this.getActivity());
        //获取来电联系人信息
        ContactInfo contact = LocalDataManager.getContactByVoipAccount(
        		getActivity().getIntent().getStringExtra("com.ccp.phone.caller"));
        //联系人信息不为空就显示联系人名字，否则显示未知联系人
        this.nameText.setText(contact != null ? contact.getRealname()
                : "未知联系人");
        this.header.setVisibility(View.GONE);
        this.acceptButton.setOnClickListener(this);
        this.hangupButton.setOnClickListener(this);
        // Read once here; when it is null, neither button reaches the device.
        this.device = CommunicationService.device;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        //挂断电话
        case R.id.reject_button:
            if (!TextUtils.isEmpty(callId) && device != null) {
                device.releaseCall(callId);
            }
            break;
        //接受电话
        case R.id.pickup_button:
            // Accepting only asks the device; this fragment changes none of its own views on
            // answer.
            if (!TextUtils.isEmpty(this.callId) && device != null) {
                device.acceptCall(callId);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroyView() {
        if (this.listener != null) {
        	//移除通话事件监听
            VoipEventManager.removeListener(listener);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Created once and reused if the view is rebuilt, so there is one registration per view
        // lifetime.
        if (this.listener == null) {
            this.listener = new VoiceIncomingListener(this);
        }
        VoipEventManager.addListener(this.listener);
        super.onViewCreated(view, savedInstanceState);
    }
}
