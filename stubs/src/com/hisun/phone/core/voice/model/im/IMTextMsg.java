/*
 * Stand-in for the cloud VoIP/IM SDK's IMTextMsg (com.hisun.phone.core.voice.model.im), a text
 * message, written from the app's callers.
 */
package com.hisun.phone.core.voice.model.im;

public class IMTextMsg extends InstanceMsg {

    private String message;

    public IMTextMsg(String msgId, String sender, String receiver, String dateCreated, String message) {
        super(msgId, sender, receiver, dateCreated);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
