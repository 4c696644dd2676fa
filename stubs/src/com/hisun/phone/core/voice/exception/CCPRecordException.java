/*
 * Stand-in for the cloud VoIP/IM SDK's CCPRecordException
 * (com.hisun.phone.core.voice.exception): Device.startVoiceRecording could not write the file.
 */
package com.hisun.phone.core.voice.exception;

public class CCPRecordException extends Exception {

    public CCPRecordException(String message) {
        super(message);
    }
}
