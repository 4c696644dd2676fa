/*
 * Output-stream filter that passes each write straight through and then reports the cumulative
 * byte count to its ProgressListener.
 */
package com.bm.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class ProgressOutputStream extends FilterOutputStream {
	final ProgressEntity entity;
	private final ProgressListener listener;
	private long bytesWritten;

	ProgressOutputStream(ProgressEntity entity, OutputStream proxy, ProgressListener listener) {
		super(proxy);
		this.entity = entity;
		this.listener = listener;
		this.bytesWritten = 0;
	}

	@Override
	public final void write(int i) throws IOException {
		// The count grows only after the underlying write returns. An IOException leaves the count
		// unchanged and skips the callback.
		out.write(i);
		bytesWritten++;

		listener.onProgress(bytesWritten);
	}

	@Override
	public final void write(byte[] b, int off, int len) throws IOException {
		// Forwards the whole slice in one call, instead of the inherited one-byte-at-a-time path,
		// and counts len at once.
		out.write(b, off, len);
		bytesWritten += len;

		// Fires once per chunk, so how often progress is reported follows the caller's buffer
		// size.
		listener.onProgress(bytesWritten);
	}
}
