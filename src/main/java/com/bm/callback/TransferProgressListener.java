/*
 * Callback receiving the bytes transferred so far and the total size.
 */
package com.bm.callback;

public interface TransferProgressListener {
	public void onProgress(long bytes, long size);
}
