/*
 * Plays audio from an input stream and, when saving is enabled, copies every frame it reads to a
 * file as it goes. The output file is opened lazily on the first saved read and closed in
 * onPlayComplete, which then notifies the inherited listener. reset only clears the byte counter,
 * and close closes the input stream alone.
 */
package com.bm.audio.player;

import android.os.Environment;

import com.bm.util.Logger;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流式播放
 */
public final class StreamPlayer extends BaseAudioSource {

	/**
	 * 用来接收音频数据的输入流
	 */
	private InputStream inputStream;
	private OutputStream outputStream;
	
	/**
	 * 用来表示是否允许本地存储
	 */
	private boolean saveEnabled;
	private String savePath;

	private long bytesWritten = 0;

	public StreamPlayer(InputStream in) {
		this.inputStream = in;
	}

	@Override
	public final void setSavePath(String p) {
		this.savePath = p;
	}

	@Override
	public final void setSaveEnabled(boolean flag) {
		this.saveEnabled = flag;
	}

	@Override
	protected final void read(byte[] buffer, int offset, int length) throws IOException {
		if (buffer == null)
			buffer = new byte[length];
		// Reads the whole frame, as FilePlayer does, and throws EOFException when the stream ends.
		new DataInputStream(inputStream).readFully(buffer, offset, length);

		if (saveEnabled) {
			// Opened once per playback: savePath if set, else a default file in the external
			// storage root; an existing file is replaced.
			if (outputStream == null) {
				File save;
				if (savePath != null)
					save = new File(savePath);
				else
					save = new File(Environment.getExternalStorageDirectory(),
							"tmp.spx");
				if (save.exists()) {
					save.delete();
					save.createNewFile();
				}
				outputStream = new FileOutputStream(save);
			}
			outputStream.write(buffer, offset, length);

			// Running total for the log; for example, three 320-byte frames log 320, 640, then
			// 960.
			bytesWritten += length;
			Logger.logToLogcat("读取长度:" + length + "  已经写入数量:" + bytesWritten);
		}
	}

	@Override
	protected final void reset() {
		bytesWritten = 0;
	}

	@Override
	protected final void close() {
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPlayComplete() {
		Logger.logToLogcat("播放完成!!!!!!!!!!!!!!!------------------------");

		try {
			if (outputStream != null) {
				outputStream.flush();
				Logger.logToLogcat("flush");
				outputStream.close();
				Logger.logToLogcat("close");
				// Cleared so a later saved read opens the file afresh.
				outputStream = null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		Logger.logToLogcat("监听器回调：" + listener);
		if (listener != null)
			listener.onPlayComplated();
	}

}
