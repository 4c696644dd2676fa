/*
 * Stand-in for the update library rjfsdo.sharoncn.android.updateutil (not served by any registry).
 * Told on the main thread when a download has finished, with the saved file and its size in bytes.
 */
package rjfsdo.sharoncn.android.updateutil.interfaces;

public interface OnDownloadedLinstener {

    void onDownloaded(String filePath, long fileSize);
}
