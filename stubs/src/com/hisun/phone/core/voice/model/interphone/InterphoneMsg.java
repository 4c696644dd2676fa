/*
 * Stand-in for the cloud VoIP/IM SDK's InterphoneMsg (com.hisun.phone.core.voice.model.interphone);
 * InterphoneEventManager logs its status. This stand-in has no intercom.
 */
package com.hisun.phone.core.voice.model.interphone;

public class InterphoneMsg {

    private String statusMsg;

    public String getStatusMsg() {
        return statusMsg;
    }
}
