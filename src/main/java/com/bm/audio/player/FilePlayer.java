/*
 * Plays audio read from a local file opened read-only, supplying its base class with read, reset,
 * close and completion hooks. Saving is not supported, so both save setters do nothing.
 */
package com.bm.audio.player;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 从文件完整读取音频文件并播放
 */
public final class FilePlayer extends BaseAudioSource {
	
	private RandomAccessFile file;

	public FilePlayer(File srcFile) throws FileNotFoundException {
		file = new RandomAccessFile(srcFile,"r");
	}
	
	@Override
	public final void setSavePath(String p) {
		// Nothing		
	}

	@Override
	public final void setSaveEnabled(boolean flag) {
		// Nothing
	}

	@Override
	protected final void read(byte[] buffer, int offset, int length) throws IOException {
		// Blocks until exactly length bytes are read; running out of file raises EOFException
		// instead of returning a short count.
		file.readFully(buffer, offset, length);
	}

	@Override
	protected final void reset() {
		// Nothing
	}

	@Override
	protected final void close() {
		try {
			file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPlayComplete() {
		if (listener != null)
			listener.onPlayComplated();
	}

}
