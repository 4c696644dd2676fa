/*
 * Wraps an HTTP entity so that writing it reports the bytes sent. writeTo places a
 * ProgressOutputStream between the wrapped entity and the real stream. That stream calls
 * onProgress after every write, which logs the running count and forwards it with the total length
 * to the optional TransferProgressListener.
 */
package com.bm.util;

import java.io.IOException;
import java.io.OutputStream;

import com.bm.callback.TransferProgressListener;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 包装上传内容：将内容传递给客户端，以便获取上传进度
 */
final class ProgressEntity extends HttpEntityWrapper implements ProgressListener {
	private final TransferProgressListener listener;

	public ProgressEntity(final HttpEntity wrappedEntity, TransferProgressListener listener) {
		super(wrappedEntity);
		this.listener = listener;
	}

	@Override
	public final void onProgress(final long progress) {
		Logger.logToLogcat("上传进度：" + progress + "/" + getContentLength());

		if (listener != null) {
			// The total comes from the wrapped entity's getContentLength, so it depends on every
			// part reporting a known length.
			listener.onProgress(progress, getContentLength());
		}
	}

	@Override
	public final void writeTo(final OutputStream outstream) throws IOException {
		OutputStream proxy = outstream;
		// Skips wrapping a stream that already counts progress, so each write does not trigger two
		// callbacks.
		if (!(outstream instanceof ProgressOutputStream)) {
			proxy = new ProgressOutputStream(this, outstream, this);
		}
		wrappedEntity.writeTo(proxy);
	}
}
