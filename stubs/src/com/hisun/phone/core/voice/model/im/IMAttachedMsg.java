/*
 * Stand-in for the cloud VoIP/IM SDK's IMAttachedMsg (com.hisun.phone.core.voice.model.im), a
 * file message: its URL holds "fileName=", its extension has no dot. Written from the app's
 * callers.
 */
package com.hisun.phone.core.voice.model.im;

public class IMAttachedMsg extends InstanceMsg {

    private final String fileUrl;
    private final String ext;

    public IMAttachedMsg(String msgId, String sender, String receiver, String dateCreated,
            String fileUrl, String ext) {
        super(msgId, sender, receiver, dateCreated);
        this.fileUrl = fileUrl;
        this.ext = ext;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getExt() {
        return ext;
    }

    /** This stand-in sends whole files only. */
    public boolean isChunked() {
        return false;
    }
}
