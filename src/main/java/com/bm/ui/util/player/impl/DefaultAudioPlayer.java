/*
 * Plays .3gp, .mp4 and .amr URLs through one static MediaPlayer shared by the singleton, raising
 * the music stream to its maximum while playing. getInstance caches the AudioManager and, while
 * inited is false, creates the MediaPlayer and its callbacks. playUrl sets the source and prepares
 * asynchronously. The prepared callback saves the current volume, maximizes it and starts
 * playback. The completion callback restores the volume, notifies the listener and resets the
 * player so the next setDataSource is accepted. onDestroy releases the player and clears inited,
 * so the next getInstance builds a fresh one.
 */
package com.bm.ui.util.player.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.bm.callback.PlayListener;
import com.bm.ui.util.player.IPlayer;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DefaultAudioPlayer implements IPlayer {

	private static boolean inited = false;
	private static Context mContext;
	static MediaPlayer mPlayer;

	/**
	 * Matched exactly against the string from Util.getFileExtension, so any extension not listed
	 * here, such as ".mp3", is declined.
	 */
	private static final List<String> supplied = new ArrayList<String>();
	static {
		supplied.add(".3gp");
		supplied.add(".mp4");
		supplied.add(".amr");
	}

	private static DefaultAudioPlayer instance = new DefaultAudioPlayer();

	private DefaultAudioPlayer() {
		super();
	}

	public static DefaultAudioPlayer getInstance(Context context) {
		mContext = context;
		if (audioManager == null) {
			audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		}

		if (!inited) {
			initMediaPlayer();
		}
		return instance;
	}

	static AudioManager audioManager;

	private static void initMediaPlayer() {
		mPlayer = new MediaPlayer();
		inited = true;

		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				// The saved volume is restored only if a raise happened. For example, a stream
				// raised from 5 to 15 goes back to 5.
				if (volumeRaised) {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, oldVolume, AudioManager.FLAG_PLAY_SOUND);
					volumeRaised = false;
				}

				if (listener != null) {
					listener.onPlayComplated();
				}
				// reset returns the player to its idle state, which MediaPlayer requires before
				// setDataSource can be called again.
				arg0.reset();
			}
		});

		mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				mp.reset();
				// Returning false marks the error as unhandled. Under the MediaPlayer contract,
				// that leads to the completion listener being called.
				return false;
			}
		});

		mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				Logger.logToLogcat("准备完毕，开始播放！");
				// The old volume is captured only before the first raise. A second prepare before
				// completion therefore does not record the maximum as the volume to restore.
				if (!volumeRaised) {
					oldVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					volumeRaised = true;
				}
				int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);

				mPlayer.start();
			}
		});
	}

	private void tryStop() {
		try {
			mPlayer.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static int oldVolume;
	private static boolean volumeRaised = false;

	@SuppressLint("DefaultLocale")
	@Override
	public boolean canPlay(String audioUrl) {
		return supplied.contains(Util.getFileExtension(audioUrl));
	}

	@Override
	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	@Override
	public void onDestroy() {
		try {
			tryStop();
			if (mPlayer != null) {
				mPlayer.release();
			}
			inited = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void playUrl(String audioUrl) {
		// A reset is needed only while playing. After completion or an error, the callbacks above
		// have already reset the player.
		if (isPlaying()) {
			mPlayer.reset();
		}

		try {
			Logger.logToLogcat("setDataSource");
			// Failures below are only printed, and the completion listener is not called for them.
			mPlayer.setDataSource(audioUrl);
			mPlayer.prepareAsync();
			Logger.logToLogcat("prepareAsync");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static PlayListener listener;

	@Override
	public void setOnPlayComplatedListener(PlayListener onCompationListener) {
		listener = onCompationListener;
	}
}
