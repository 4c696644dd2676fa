package com.bm.callback;

/**
 * 聊天输入动作回调
 */
public interface ChatActionListener {
	/**
	 * 录音完成
	 * @param file 录音文件路径
	 */
	void onAudioRecorded(String file);
}
