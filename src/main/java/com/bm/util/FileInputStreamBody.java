/*
 * Multipart body part that streams a file and reports the file's byte size as its content length,
 * instead of the length of the bare input stream.
 */
package com.bm.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.InputStreamBody;

/**
 * 设置HttpEntity的输入流形式，和上传的长度
 */
final class FileInputStreamBody extends InputStreamBody {
	private long contentLength;

	public FileInputStreamBody(File file, String mimeType, String filename) throws FileNotFoundException {
		super(new FileInputStream(file), ContentType.create(mimeType), filename);
		// The FileInputStream has already opened the file by this point, so a missing file throws
		// before the length is read.
		this.contentLength = file.length();
	}

	@Override
	public final long getContentLength() {
		return (contentLength != -1) ? contentLength : super.getContentLength();
	}
}
