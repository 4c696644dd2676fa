/*
 * Stand-in for the cloud VoIP/IM SDK's InstanceMsg (com.hisun.phone.core.voice.model.im), the
 * base of the IM messages, written from the app's callers.
 */
package com.hisun.phone.core.voice.model.im;

public abstract class InstanceMsg {

    private final String msgId;
    private final String sender;
    private final String receiver;
    private String dateCreated;

    protected InstanceMsg(String msgId, String sender, String receiver, String dateCreated) {
        this.msgId = msgId;
        this.sender = sender;
        this.receiver = receiver;
        this.dateCreated = dateCreated;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }
}
