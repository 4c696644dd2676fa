/*
 * Stand-in for the fetal heart-rate monitor vendor's decoder jar (com.valberia.jar.fhr01, not
 * served by any registry): decodes what the monitor sends after the record request 7D A6
 * (DeviceCommand.REQUEST_DATA) into DeviceData records.
 *
 * Frame format (monitor to phone), one frame after another, split across reads as it comes:
 *   7E TYPE LEN PAYLOAD[LEN] SUM      SUM = (TYPE + LEN + every payload byte) & 0xFF
 *   TYPE A1 record start, LEN 9:  YY MM DD sh sm ss eh em es  (year = 2000 + YY, month 1-12;
 *           start and end time of the record, both on that day). Opens a new record.
 *   TYPE A2 one sample of the open record, LEN >= 12: byte 0 the fetal heart rate in bpm,
 *           unsigned (0 = no signal); bytes 1-11 the monitor's status codes for the sample;
 *           any further bytes are kept as they come. The monitor sends LEN 12.
 *   TYPE A4 end of transfer, LEN 0. Sent once all records are out (at once when there are none).
 * Bytes before a 7E are skipped; a frame with a wrong SUM or an unknown TYPE, or a sample with no
 * open record, is dropped and decoding goes on from the next 7E.
 *
 * arrangeMessage1 returns, for the bytes given so far: 0xF0 | (TYPE & 0x0F) of the last frame it
 * decoded (F1 record start, F2 sample, F4 = 244 end of transfer, which is returned from then on),
 * 0xFE when the last frame was dropped, 0xF0 when no frame is complete yet.
 */
package com.valberia.jar.fhr01;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DevicePackManager {

    private static final int END = 0xF4;

    /** The records decoded so far, in the order the monitor sent them. */
    public final DeviceDataList mDeviceDatas = new DeviceDataList();

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private DeviceData current;
    private boolean ended;

    public static class DeviceDataList {
        public final List<DeviceData> mDatas = new ArrayList<DeviceData>();
    }

    public int arrangeMessage1(byte[] buf, int len) {
        pending.write(buf, 0, len);
        byte[] bytes = pending.toByteArray();
        int result = ended ? END : 0xF0;
        int pos = 0;
        while (!ended) {
            while (pos < bytes.length && bytes[pos] != 0x7E) {
                pos++;
            }
            if (bytes.length - pos < 3 || bytes.length - pos < 4 + (bytes[pos + 2] & 0xFF)) {
                break;
            }
            int type = bytes[pos + 1] & 0xFF;
            int length = bytes[pos + 2] & 0xFF;
            int sum = type + length;
            for (int i = 0; i < length; i++) {
                sum += bytes[pos + 3 + i] & 0xFF;
            }
            if ((sum & 0xFF) == (bytes[pos + 3 + length] & 0xFF) && decode(type, bytes, pos + 3, length)) {
                result = 0xF0 | (type & 0x0F);
                pos += 4 + length;
            } else {
                result = 0xFE;
                pos++;
            }
        }
        pending.reset();
        pending.write(bytes, pos, bytes.length - pos);
        return result;
    }

    /** Takes one checked frame in; false when it can't be used. */
    private boolean decode(int type, byte[] bytes, int offset, int length) {
        if (type == 0xA1 && length == 9) {
            current = new DeviceData();
            current.m_start_time = time(bytes, offset, offset + 3);
            current.m_end_time = time(bytes, offset, offset + 6);
            mDeviceDatas.mDatas.add(current);
            return true;
        }
        if (type == 0xA2 && length >= 12 && current != null) {
            byte[] sample = new byte[length];
            System.arraycopy(bytes, offset, sample, 0, length);
            current.mDatas.add(sample);
            return true;
        }
        if (type == 0xA4 && length == 0) {
            ended = true;
            return true;
        }
        return false;
    }

    private static int[] time(byte[] bytes, int date, int clock) {
        return new int[] {2000 + (bytes[date] & 0xFF), bytes[date + 1] & 0xFF, bytes[date + 2] & 0xFF,
            bytes[clock] & 0xFF, bytes[clock + 1] & 0xFF, bytes[clock + 2] & 0xFF};
    }
}
