package com.bm.net.listener;

/**
 * 文件下载完成回调
 */
public interface DownloadListener {
	/**
	 * @param localPath 本地文件路径
	 * @param url 下载地址
	 */
	void onDownloaded(String localPath, String url);
}
