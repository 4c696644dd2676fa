/*
 * Stand-in for the fetal heart-rate monitor vendor's decoder jar (com.valberia.jar.fhr01, not
 * served by any registry): one record read from the monitor, as DevicePackManager decodes it.
 * The time arrays hold {year, month (1-12), day, hour, minute, second}; each sample is the frame
 * payload described in DevicePackManager (byte 0 the heart rate, bytes 1-11 its status codes).
 */
package com.valberia.jar.fhr01;

import java.util.ArrayList;
import java.util.List;

public class DeviceData {

    public int[] m_start_time = new int[6];
    public int[] m_end_time = new int[6];
    public List<byte[]> mDatas = new ArrayList<byte[]>();
}
