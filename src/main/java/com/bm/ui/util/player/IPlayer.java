package com.bm.ui.util.player;

import com.bm.callback.PlayListener;

/**
 * 所有的播放器都要从这个接口继承，同时必须包含一个单例的 .getInstance(Context context)方法，例如：
 * 
 * <pre>
 * public class DefaultAudioPlayer implements IPlayer {
 * 	private static DefaultAudioPlayer instance = new DefaultAudioPlayer();
 * 
 * 	public static DefaultAudioPlayer getInstance(Context context) {
 * 		if (audioManager == null) {
 * 			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
 * 		}
 * 
 * 		if (!inited) {
 * 			initMediaPlayer();
 * 		}
 * 		return instance;
 * 	}
 * }
 * </pre>
 * 
 */
public interface IPlayer {

	/** 说播放这个格式的音乐，注意，这里认为每种格式的音频文件可能有多个播放器支持播放,默认实现本文件夹下的几种格式 */
	public boolean canPlay(String audioUrl);

	public boolean isPlaying();

	/**
	 * Releases the player's resources; players are shared singletons, so this affects every user.
	 */
	public void onDestroy();

	/**
	 * Starts playback of the given URL; PlayerSelector hands out a player only after its canPlay
	 * accepted the URL.
	 */
	public void playUrl(String audioUrl);

	/** 设置，当播放完成的时候，需要告知给定的回调 */
	public void setOnPlayComplatedListener(PlayListener onCompationListener);

}
