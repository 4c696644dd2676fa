/*
 * Stand-in for the cloud VoIP/IM SDK's OnInterphoneListener (com.hisun.phone.core.voice.listener):
 * exactly the methods that InterphoneEventManager overrides.
 */
package com.hisun.phone.core.voice.listener;

import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.interphone.InterphoneMember;
import com.hisun.phone.core.voice.model.interphone.InterphoneMsg;

import java.util.List;

public interface OnInterphoneListener {

    void onControlMicState(CloopenReason reason, String speaker);

    void onInterphoneMembers(CloopenReason reason, List<InterphoneMember> members);

    void onInterphoneState(CloopenReason reason, String confNo);

    void onReceiveInterphoneMsg(InterphoneMsg msg);

    void onReleaseMicState(CloopenReason reason);
}
