/*
 * Stand-in for the cloud VoIP/IM SDK's CloopenReason (com.hisun.phone.core.voice.model), the
 * result of an IM request: code 0 is success. Written from the app's callers.
 */
package com.hisun.phone.core.voice.model;

public class CloopenReason {

    private final int reasonCode;
    private final String message;

    public CloopenReason(int reasonCode, String message) {
        this.reasonCode = reasonCode;
        this.message = message;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public String getMessage() {
        return message;
    }
}
