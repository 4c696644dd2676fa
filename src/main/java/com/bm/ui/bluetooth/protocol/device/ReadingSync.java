/*
 * Runs one measurement session over a connected stream pair. It sends a fixed request frame, then
 * reads chunks and branches on the sixth byte of each. A status chunk with bit 0x4 set in byte 6
 * gets a reply frame and reading goes on. A result chunk yields one Measurement from bytes 12–13,
 * and that chunk or a 0x08 chunk ends the session with a closing frame and closes both streams.
 * getItems returns the list built by the latest exchange call, or null before the first.
 */
package com.bm.ui.bluetooth.protocol.device;

import com.bm.ui.bluetooth.model.Measurement;
import com.bm.ui.bluetooth.protocol.DataExchange;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ReadingSync implements DataExchange<Measurement> {
	private List<Measurement> readings;
	public boolean enabled = true;

	@Override
	public List<Measurement> getItems() {
		return readings;
	}

	@Override
	public void exchange(final InputStream in, final OutputStream out) {
		Logger.logToLogcat( "", new String[0]);
		// Reset on each call, so items never carry over from an earlier session.
		readings = new ArrayList<Measurement>();
		//用于请求测量数据发送的指令
		byte[] requestMeasure = new byte[]{ -109, -114, 8, 0,5 , 1 , 0x43 , 0x4f , 0x4e , 0x54 , 0x42 };
		writeBytes(out, requestMeasure);
		final byte[] data = new byte[1024];
		try {
			//循环读取流的数据
			for (int length; (length = in.read(data)) != -1; ) { // 注: 在这里阻塞
				Logger.logToLogcat( "---------------------------------------", new String[0]);
				for (int i = 0; i < length; i++) {
					Logger.logToLogcat( Integer.toString((data[i] & 0xff) + 0x100, 16).substring(1), new String[0]);
				}
				Logger.logToLogcat( "---------------------------------------", new String[0]);
				// 按第6个字节分支处理
				switch (data[5]) {
				case 0x00:
					Logger.logToLogcat( "", new String[0]);
					final int anInt = data[6];
					// Only this bit is tested; other bits of byte 6 do nothing, and the loop keeps
					// reading either way.
					if ( (anInt & 0x4) == 0x4) {
						Logger.logToLogcat( "", new String[0]);
						byte[] endBytes = new byte[]{ -109, -114, 4, 0,5 , 3, 0x0c};
						writeBytes(out, endBytes);
					}
					continue;
				case 0x03: // 测量结果
					Logger.logToLogcat( "", new String[0]);
					// Big-endian 16-bit value with byte 12 sign-extended and byte 13 masked, so
					// 0x01,0x2C gives 300, which is stored below as 3.0.
					final int value = (data[12] << 8) | (data[13] & 0xff);
					Logger.logToLogcat( value + "", new String[0]);
					final Measurement reading = new Measurement();
					reading.value = (double) value / 100;
					Util.logObject(reading);
					// Replaces the list so it holds just this one reading.
					readings = new ArrayList<Measurement>();
					readings.add(reading);
					finishSession(in, out);
					return;
					// 结束会话
				case 0x08:
					Logger.logToLogcat( "", new String[0]);
					finishSession(in, out);
					return;
				// Any other frame type is skipped, and reading goes on until end of stream.
				default:
					continue;
				}
			}
		} catch (final IOException e) {
			// If the stream ends or fails before a result or 0x08 frame, no closing frame is sent,
			// the streams stay open and the list stays empty.
			e.printStackTrace();
		}
	}

	/**
	 * Sends the closing frame before closing both streams; both callers return right after, since
	 * the streams can no longer be used.
	 */
	private static void finishSession(final InputStream in, final OutputStream out) {
		Logger.logToLogcat( "", new String[0]);
		final byte[] bytes = { -109, -114, 4, 0, 5, 7, 0x10 };
		writeBytes(out, bytes);
		closeQuietly(in);
		closeQuietly(out);
	}

	/**
	 * Write errors are printed and swallowed, so the session carries on even when a frame was not
	 * sent.
	 */
	private static void writeBytes(final OutputStream out, final byte[] bytes) {
		try {
			out.write(bytes);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	private static void closeQuietly(final Closeable closeable) {
		try {
			closeable.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
