/*
 * Contract for a playable audio source: start playback, register a completion listener, and
 * control saving.
 */
package com.bm.audio.player;

import com.bm.callback.PlayListener;

public interface AudioSource {

	/**
	 * 开始播放,读取资源的逻辑在子类实现之
	 */
	public void start();
	
	/**
	 * 播放完毕监听
	 */
	public void setListener(PlayListener listener);
	
	/**
	 * 设置保存路径
	 */
	public void setSavePath(String p);
	
	/**
	 * 是否启用保存
	 */
	public void setSaveEnabled(boolean flag);
	
	
}
