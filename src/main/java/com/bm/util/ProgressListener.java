package com.bm.util;

/**
 * 上传进度
 */
public interface ProgressListener {
	/**
	 * 上传进度回调
	 * <p>
	 * 客户端通过本接口的实现方法来获取文件上传进度
	 *
	 * @param progress
	 */
	public void onProgress(final long progress);
}
