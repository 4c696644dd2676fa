/*
 * Supplies the per-group step that Base64Encoder calls: each call turns one group of one to three
 * bytes into four characters.
 */
package com.bm.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 标准Base64编码：每3字节编为4个字符，不足时以'='补齐。
 */
final class AuthorizationEncoder extends Base64Encoder {
	private static final char[] ALPHABET =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	AuthorizationEncoder(CallbackClient client) {
		super(client);
	}

	@Override
	protected void encodeAtom(OutputStream out, byte[] buffer, int offset, int length) throws IOException {
		// & 0xff maps a negative byte such as -1 to 255, so the shifts pull in no sign bits.
		int b0 = buffer[offset] & 0xff;
		int b1 = length > 1 ? buffer[offset + 1] & 0xff : 0;
		int b2 = length > 2 ? buffer[offset + 2] & 0xff : 0;
		out.write(ALPHABET[b0 >>> 2]);
		// For example, the single byte 'M' (77) gives 77>>>2 = 19 ('T') and (77<<4)&0x3f = 16
		// ('Q'), then two '=', so the output is TQ==.
		out.write(ALPHABET[((b0 << 4) | (b1 >>> 4)) & 0x3f]);
		out.write(length > 1 ? ALPHABET[((b1 << 2) | (b2 >>> 6)) & 0x3f] : '=');
		out.write(length > 2 ? ALPHABET[b2 & 0x3f] : '=');
	}
}
