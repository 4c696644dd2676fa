/*
 * Turns a byte array into text: encode feeds it to encodeStream, which reads 57-byte chunks
 * through readChunk, passes each chunk to encodeAtom three bytes at a time, and breaks the line
 * after every full chunk. The written bytes are then read back as ISO-8859-1.
 */
package com.bm.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Encodes bytes in lines of 57 input bytes; subclasses encode each atom of up to three bytes.
 */
public abstract class Base64Encoder {

	/**
	 * Stops only when the buffer is full or read returns -1, so a short count always means the
	 * stream has ended.
	 */
	private static int readChunk(InputStream inStream, byte buffer[])
			throws IOException {
		int i;
		for (i = 0; i < buffer.length; i++) {
			int l = inStream.read();
			if (l == -1) {
				break;
			}
			buffer[i] = (byte) l;
		}
		return i;
	}

	public Base64Encoder(final CallbackClient client) {
		owner = client;
	}

	protected abstract void encodeAtom(OutputStream outputstream, byte[] buffer,
			int offset, int length) throws IOException;

	private void encodeStream(InputStream inputStream, OutputStream outputStream)
			throws IOException {
		byte tmpBuffer[] = new byte[57];
		out = new PrintStream(outputStream);
		do {
			int readAmount = readChunk(inputStream, tmpBuffer);
			if (readAmount == 0) {
				break;
			}
			for (int i = 0; i < readAmount; i += 3) {
				if (i + 3 <= readAmount) {
					encodeAtom(outputStream, tmpBuffer, i, 3);
				} else {
					encodeAtom(outputStream, tmpBuffer, i, readAmount - i);
				}
			}

			// For example, 60 bytes give a 57-byte chunk (19 atoms, then a newline) and then 3
			// bytes (one atom, then stop). Exactly 57 bytes still end with a newline, because the
			// next read returns 0.
			if (readAmount < 57) {
				break;
			}
			out.println();
		} while (true);
	}

	public final String encode(byte bytesKey[]) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ByteArrayInputStream inStream = new ByteArrayInputStream(bytesKey);
		String result;
		try {
			encodeStream(inStream, b);
			result = b.toString("8859_1");
		} catch (Exception e) {
			throw new Error("CharacterEncoder.encode internal error");
		}
		return result;
	}

	final CallbackClient owner;
	protected PrintStream out;
}
