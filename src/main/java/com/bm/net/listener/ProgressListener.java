package com.bm.net.listener;

/**
 * 下载进度回调
 */
public interface ProgressListener {
	/**
	 * @param read 已读字节数
	 * @param total 总字节数
	 */
	void onProgress(int read, int total);
}
