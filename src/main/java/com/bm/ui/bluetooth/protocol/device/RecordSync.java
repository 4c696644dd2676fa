/*
 * Syncs stored records from a device over a stream pair in three steps. It sends a clock-set frame
 * built from local time and reads one reply chunk, giving up unless that chunk's first byte is
 * 0x0a. It then sends RECORD_REQUEST and feeds the stream to DevicePackManager until it reports
 * 244 or the stream ends, and finally sends CLEAR_REQUEST. Each decoded DeviceData becomes a
 * MeasureResult with start and end times and a RecordEntry list. Both streams are closed on every
 * path.
 */
package com.bm.ui.bluetooth.protocol.device;

import android.annotation.SuppressLint;
import android.os.Build;

import com.bm.ui.bluetooth.model.MeasureResult;
import com.bm.ui.bluetooth.model.RecordEntry;
import com.bm.ui.bluetooth.protocol.DataExchange;
import com.bm.util.Logger;
import com.bm.util.Util;
import com.valberia.jar.fhr01.DeviceData;
import com.valberia.jar.fhr01.DevicePackManager;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 胎心记录同步：校正时间、读取并清理记录
 */
public final class RecordSync implements DataExchange<MeasureResult> {

	/**
	 * Set fresh by each exchange call, so it holds only that call's results; null before the first
	 * call.
	 */
	private List<MeasureResult> records;

	@Override
	public List<MeasureResult> getItems() {
		Util.logObject((Object) records);
		return records;
	}

	@Override
	public void exchange(final InputStream in, final OutputStream out) {
		records = new ArrayList<MeasureResult>(); // 每次同步只返回本次读到的记录
		try {
			
			//获取当前时间
			final Calendar calendar = Calendar.getInstance(Locale.getDefault());
			// The fields below use the default time zone; the year is sent modulo 1000, and the
			// month is shifted from 0–11 to 1–12.
			calendar.setTime(new Date());
			//构造校正时间指令
			final byte[] year = new byte[]{ (byte) (calendar.get(Calendar.YEAR) % 1000) , (byte) (calendar.get(Calendar.MONTH) + 1), (byte) calendar.get(Calendar.DAY_OF_MONTH), (byte) calendar.get(Calendar.HOUR_OF_DAY), (byte) calendar.get(Calendar.MINUTE), (byte) calendar.get(Calendar.SECOND)};
			// Gives a 9-byte frame: two header bytes, then the six time bytes, then one zero byte.
			final byte[] request = buildRequest(year);
			Logger.logToLogcat( "请求日期同步:" + toHex(request), new String[0]);
			writeBytes(out, request);
			final byte[] result = new byte[1024]; // 远远大于校正指令返回的数据
			// Only one read is made and its count is ignored, so if the stream ends at once,
			// result[0] stays 0 and the check below treats it as a failure.
			readChunk(in, result); // 校正返回结果
			//校正返回的数据，第一个字节为0x0a <=> 10 时表示校正成功
			Logger.logToLogcat( "校正时间返回结果:" + Integer.toHexString(result[0]), new String[0]);
			// 校正失败
			if (result[0] != 0x0a) { // 10
				Logger.logToLogcat( "时间校正失败", new String[0]);
				// The finally block still runs, so the streams are closed even on this early
				// return.
				return;
			}
			final byte flag = result[2];
			Logger.logToLogcat( "时间校正成功", new String[0]);
			Logger.logToLogcat( flag+"", new String[0]);
			// 不检查flag，直接读取记录
			final byte[] recordsRequest = RECORD_REQUEST;
			Logger.logToLogcat( "请求胎心记录:" + toHex(recordsRequest), new String[0]);
			writeBytes(out, recordsRequest); // 请求胎心记录
			//解析记录
			parseRecords(in);
			Logger.logToLogcat( "读取胎心记录成功", new String[0]);
			// Reached after parseRecords returns, whether it stopped on 244, at end of stream or
			// on an I/O error; an unchecked error while parsing skips the clear.
			final byte[] clearRequest = CLEAR_REQUEST;
			Logger.logToLogcat( "清理胎心记录:" + toHex(clearRequest), new String[0]);
			//每次读完数据要清理数据
			writeBytes(out, clearRequest);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, so callers must not reuse the streams after exchange.
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	/**
	 * Puts 0x7D 0xA3 in front of body in a fixed 9-byte array, so body may be at most 7 bytes;
	 * unused trailing bytes stay 0.
	 */
	private static byte[] buildRequest(final byte[] body) {
		final byte[] dataarr = new byte[9];
		dataarr[0] = 0x7D;
		dataarr[1] = (byte) 0xA3;
		for (int i = 0, size = body.length; i < size; i++) {
			dataarr[i + 2] = body[i];
		}
		return dataarr;
	}

	/**
	 * 从流中解析胎心记录，存入records
	 * @param in
	 */
	private void parseRecords(final InputStream in) {
		try {
			//记录管理器
			DevicePackManager packManager = new DevicePackManager();
			// Each read's byte count goes to arrangeMessage1; decoded records are taken afterwards
			// from packManager.mDeviceDatas.mDatas, not from the return value.
			byte[] buffer = new byte[2048];
			int length;
			while ((length = in.read(buffer)) != -1){
				//调用方法解析字节数据，返回int
				int value = packManager.arrangeMessage1(buffer, length);
				Logger.logToLogcat( value+"", new String[0]);
				// 244 ends reading; the loop also stops at end of stream, and whatever the manager
				// holds is still converted below.
				if (value == 244){//解码结束
					Logger.logToLogcat( "", new String[0]);
					break;
				}
			}
			//解析
			final List<DeviceData> mDatas = packManager.mDeviceDatas.mDatas;
			//迭代
			for(DeviceData deviceData : mDatas){
				//起始日期
				int[] startTimes = deviceData.m_start_time;
				//结束日期
				int[] endTimes = deviceData.m_end_time;
				Logger.logToLogcat(startTimes[0] + "/" + startTimes[1] + "/" + startTimes[2], new String[0]);
				MeasureResult result = new MeasureResult();
				// The end time reuses the start's year, month and day; only its hour, minute and
				// second come from m_end_time.
				int year = startTimes[0];
				int month = startTimes[1];
				int day = startTimes[2];
				int startTimeHour = startTimes[3];
				int startTimeMinute = startTimes[4];
				int startTimeSecond = startTimes[5];
				int endTimeHour = endTimes[3];
				int endTimeMinute = endTimes[4];
				int endTimeSecond = endTimes[5];
				Logger.logToLogcat( "year:" + year, new String[0]);
				Logger.logToLogcat( "month:" + month, new String[0]);
				Logger.logToLogcat( "day:" + day, new String[0]);
				Logger.logToLogcat( "startHour:" + startTimeHour, new String[0]);
				Logger.logToLogcat( "startMinute:" + startTimeMinute, new String[0]);
				Logger.logToLogcat( "startSecond:" + startTimeSecond, new String[0]);
				Logger.logToLogcat( "endHour:" + endTimeHour, new String[0]);
				Logger.logToLogcat( "endMinute:" + endTimeMinute, new String[0]);
				Logger.logToLogcat( "endSecond:" + endTimeSecond, new String[0]);
				
				//设置开始日期
				final Calendar calendar = Calendar.getInstance(Locale.getDefault());
				// Calendar months are 0-based, hence month - 1; milliseconds are not set here, so
				// they keep the current time's value.
				calendar.set(year, month - 1, day, startTimeHour, startTimeMinute, startTimeSecond);
				final Date startTime = calendar.getTime();
				//设置结束日期
				calendar.set(year, month - 1, day, endTimeHour, endTimeMinute, endTimeSecond);
				final Date endTime = calendar.getTime();
				//设置起止时间
				result.startTime = startTime;
				result.endTime = endTime;
				//遍历
				for(byte[] recordArr : deviceData.mDatas){
					// Byte 0 becomes an unsigned int, bytes 1–11 the second field and bytes 12 to
					// the end the third; on the Arrays path a record shorter than 12 bytes makes
					// the third copy throw, since start would exceed end.
					RecordEntry entry = new RecordEntry( recordArr[0] & 0xff, copyRange(recordArr, 1, 12), copyRange(recordArr, 12, recordArr.length));
					//添加记录
					result.entries.add(entry);
				}
				//添加结果
				records.add(result);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Logger.logToLogcat( "\u8fd4\u56de---------------------------------------null", new String[0]);
	}


	/**
	 * Flushes after each write so the frame goes out before the following read blocks; errors are
	 * printed and ignored.
	 */
	private static void writeBytes(final OutputStream out, final byte[] bytes) {
		try {
			out.write(bytes);
			out.flush();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	private static byte[] copyRange(final byte[] bytes, final int start, final int end) {
		final int sdkInt = Build.VERSION.SDK_INT;
		return sdkInt >= Build.VERSION_CODES.GINGERBREAD ?
				Arrays.copyOfRange(bytes, start, end) :
					Util.copyOfRange(bytes, start, end);
	}

	private static void closeQuietly(final Closeable resource) {
		try {
			resource.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats bytes as lowercase two-digit hex joined by '-', so {0x7D, 0xA6} gives 7d-a6; adding
	 * 0x100 keeps the leading zero. An empty array makes the final delete throw, since it would
	 * start at -1.
	 */
	private static String toHex(final byte[] arr) {
		final StringBuffer sbuf = new StringBuffer();
		final int s = arr.length;
		Logger.logToLogcat( s + "", new String[0]);
		int i = 0;
		while (true) {
			if (i < s) {
				// 每个字节输出两位十六进制
				sbuf.append(Integer.toString((arr[i] & 0xff) + 0x100, 16).substring(1));
				sbuf.append("-");
			} else {
				break;
			}
			i++;
		}
		sbuf.delete(sbuf.length() - 1, sbuf.length());
		return sbuf.toString();
	}

	//读取字节数据，长度
	private static int readChunk(final InputStream in, final byte[] result) {
		// Returns the byte count, or -1 both at end of stream and on an I/O error, with no way to
		// tell them apart.
		int length = -1;
		try {
			length = in.read(result);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return length;
	}

	//请求记录和清理记录的指令
	public static final byte[] RECORD_REQUEST = {0x7D, (byte) 0xA6};
	/**
	 * Sent as is, without the 9-byte framing that buildRequest gives the time frame.
	 */
	public static final byte[] CLEAR_REQUEST = {0x7A};

}
