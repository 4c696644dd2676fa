/*
 * Plays audio by pulling fixed-size frames from a subclass and streaming them into an AudioTrack,
 * blocking the calling thread until the data ends. start() calls reset(), starts the track, then
 * loops read() and write with no exit condition other than an exception; read() signals the end by
 * throwing IOException. The finally block then stops and releases the track and calls close() and
 * onPlayComplete() in that order, and it also runs if another exception escapes the loop.
 */
package com.bm.audio.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.bm.callback.PlayListener;

import java.io.IOException;

/**
 * 音频源基类：按帧读取数据写入 AudioTrack 播放，读完后回调 onPlayComplete。
 * <p>No Speex decoder is served for this build, so the frames are played as they are read:
 * 16-bit mono PCM at 8 kHz.
 */
public abstract class BaseAudioSource implements AudioSource {

	private static final int SAMPLE_RATE = 8000;
	/**
	 * 320 bytes is 160 16-bit samples, which is 20 ms of audio at 8000 Hz.
	 */
	private static final int FRAME_SIZE = 320;

	protected PlayListener listener;

	@Override
	public void setListener(PlayListener listener) {
		this.listener = listener;
	}

	@Override
	public void start() {
		int bufferSize = Math.max(FRAME_SIZE, AudioTrack.getMinBufferSize(SAMPLE_RATE,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT));
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
				AudioTrack.MODE_STREAM);
		byte[] frame = new byte[FRAME_SIZE];
		reset();
		track.play();
		try {
			while (true) {
				read(frame, 0, FRAME_SIZE);
				track.write(frame, 0, FRAME_SIZE);
			}
		} catch (IOException e) {
			// 读到结尾
		} finally {
			track.stop();
			track.release();
			close();
			onPlayComplete();
		}
	}

	protected abstract void read(byte[] buffer, int offset, int length) throws IOException;

	protected abstract void reset();

	protected abstract void close();

	protected abstract void onPlayComplete();
}
