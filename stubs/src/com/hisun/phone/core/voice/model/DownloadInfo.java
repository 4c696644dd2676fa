/*
 * Stand-in for the cloud VoIP/IM SDK's DownloadInfo (com.hisun.phone.core.voice.model): one
 * attachment for Device.downloadAttached, from its URL to a local path. Written from the
 * app's caller (ImMessageListener).
 */
package com.hisun.phone.core.voice.model;

public class DownloadInfo {

    public final String url;
    public final String localPath;
    public final boolean chunked;

    public DownloadInfo(String url, String localPath, boolean chunked) {
        this.url = url;
        this.localPath = localPath;
        this.chunked = chunked;
    }
}
