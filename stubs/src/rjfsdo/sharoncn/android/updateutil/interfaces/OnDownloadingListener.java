/*
 * Stand-in for the update library rjfsdo.sharoncn.android.updateutil (not served by any registry).
 * Told on the main thread as a download goes on, with the bytes read so far and the file's size.
 */
package rjfsdo.sharoncn.android.updateutil.interfaces;

public interface OnDownloadingListener {

    void onDownloading(int current, int total);
}
