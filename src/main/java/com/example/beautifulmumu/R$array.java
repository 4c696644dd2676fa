/*
 * Holds IDs of array resources, which are read through calls such as Resources.getStringArray
 * rather than used as values themselves.
 */
package com.example.beautifulmumu;

public final class R$array {
    /**
     * Fields follow name order, not ID order: header_choose is entry 0x0000, and the 14 entries
     * fill 0x0000 to 0x000d.
     */
    public static final int babyplan_notification_circle=0x7f0d000c;
    public static final int doctor_times_ampm=0x7f0d0003;
    public static final int doctor_times_week=0x7f0d0004;
    public static final int file_choose=0x7f0d0001;
    public static final int header_choose=0x7f0d0000;
    public static final int jh_tx_time_part=0x7f0d000b;
    public static final int jh_tz_select_options=0x7f0d000a;
    public static final int service_desc=0x7f0d0008;
    public static final int service_title=0x7f0d0009;
    public static final int video_type=0x7f0d000d;
    public static final int week_item=0x7f0d0005;
    public static final int weeks=0x7f0d0006;
    public static final int xingqi=0x7f0d0007;
    public static final int xiugai_choose=0x7f0d0002;
}
