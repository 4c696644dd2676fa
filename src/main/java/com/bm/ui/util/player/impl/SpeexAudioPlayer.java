/*
 * Plays .spx audio through AudioPlayer, either from a cached file or streamed over HTTP and saved
 * to the cache path. playUrl sets isPlaying and runs ApplyTask through TaskRunner. The task builds
 * the AudioPlayer, raises the volume and starts playback. AudioPlayer reports the end of playback
 * to onPlayComplated, which restores the volume, clears isPlaying and forwards the event to the
 * external listener. Failures inside the task also call onPlayComplated, so the busy flag is
 * always cleared.
 */
package com.bm.ui.util.player.impl;

import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;

import com.bm.audio.player.AudioPlayer;
import com.bm.callback.PlayListener;
import com.bm.ui.util.player.IPlayer;
import com.bm.util.Logger;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class SpeexAudioPlayer implements PlayListener, IPlayer {

	private static AudioManager audioManager;
	private static final List<String> supplied = new ArrayList<String>();
	static {
		supplied.add(".spx");
	}

	AudioPlayer mPlayer = null;
	/**
	 * Set in playUrl and cleared only in onPlayComplated. While it is set, new playUrl calls are
	 * dropped, not queued.
	 */
	private boolean isPlaying = false;

	static SpeexAudioPlayer instance = new SpeexAudioPlayer();

	private SpeexAudioPlayer() {
		super();
	}

	public static SpeexAudioPlayer getInstance(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}

		return instance;
	}

	@Override
	public boolean canPlay(String audioUrl) {
		return supplied.contains(Util.getFileExtension(audioUrl));
	}

	@Override
	public boolean isPlaying() {
		return isPlaying;
	}

	@Override
	public void onDestroy() {
		mPlayer = null;
	}

	@Override
	public void onPlayComplated() {
		restoreVolumn();
		isPlaying = false;

		if (onComplationListener != null) {
			onComplationListener.onPlayComplated();
		}
	}

	@Override
	public void playUrl(String audioUrl) {
		// A URL requested during playback is ignored and produces no callback.
		if (isPlaying) {
			return;
		}

		isPlaying = true;

		TaskRunner.execute(new ApplyTask(this), audioUrl);

		Logger.logToLogcat("播放：" + audioUrl);
	}

	/**
	 * Saves the current music volume before maximizing it. For example, 5 of 15 is saved as 5 and
	 * the stream is set to 15.
	 */
	public void setMaxVolumn() {
		try {
			oldVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts at -1, so restoreVolumn does nothing if setMaxVolumn never ran.
	 */
	private int oldVolume = -1;

	private PlayListener onComplationListener;

	private void restoreVolumn() {
		try {
			if (oldVolume >= 0) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, oldVolume, AudioManager.FLAG_PLAY_SOUND);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setOnPlayComplatedListener(PlayListener onCompationListener) {
		onComplationListener = onCompationListener;
	}

	static class ApplyTask extends AsyncTask<String, Void, Void> {
		final SpeexAudioPlayer player;

		ApplyTask(SpeexAudioPlayer player) {
			super();
			this.player = player;
		}

		@Override
		protected Void doInBackground(String... params) {
			HttpURLConnection conn = null;
			try {
				URL url;
				String audioUrl = params[0];
				String path = Util.getCachedAudioPath(audioUrl);

				// An empty path means no cached copy exists, so the audio is fetched over the
				// network and saved to the cache path computed again below.
				if (TextUtils.isEmpty(path)) {
					url = new URL(audioUrl);

					conn = (HttpURLConnection) url.openConnection();
					Logger.logToLogcat("conn.getResponseCode()：" + conn.getResponseCode());
					// Only status 200 is played. Any other status, for example 404, disconnects
					// and reports completion at once.
					if (conn.getResponseCode() == 200) {
						// 网址正确
						InputStream in = conn.getInputStream();
						player.mPlayer = new AudioPlayer(in);
						// The listener is the singleton, so AudioPlayer's end of playback runs
						// onPlayComplated on the same object as player.
						player.mPlayer.setListener(instance);
						player.mPlayer.setSaveEnabled(true);
						player.mPlayer.source.setSavePath(Util.getCachedAudioPath(audioUrl));
						player.setMaxVolumn();
						player.mPlayer.start();
					} else {
						conn.disconnect();
						player.onPlayComplated();
					}
				} else {
					player.mPlayer = new AudioPlayer(path);
					player.mPlayer.setListener(instance);
					// Cached playback does not write the file again. Only streamed audio is saved.
					player.mPlayer.setSaveEnabled(false);
					player.setMaxVolumn();
					player.mPlayer.start();
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Any exception disconnects and reports completion, which clears isPlaying so
				// later playUrl calls are accepted.
				if (conn != null) {
					conn.disconnect();
				}
				player.onPlayComplated();
			}

			return null;
		}

	}
}
