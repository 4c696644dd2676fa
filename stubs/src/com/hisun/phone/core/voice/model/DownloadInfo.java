/*
 * Stand-in for the cloud VoIP/IM SDK's DownloadInfo (com.hisun.phone.core.voice.model): one
 * attachment for Device.downloadAttached, from its URL to a local path. Written from the
 * app's caller (ImMessageListener). Files come whole here, so chunked is not kept.
 */
package com.hisun.phone.core.voice.model;

public class DownloadInfo {

    public final String url;
    public final String localPath;

    public DownloadInfo(String url, String localPath, boolean chunked) {
        this.url = url;
        this.localPath = localPath;
    }
}
