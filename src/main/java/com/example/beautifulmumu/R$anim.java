/*
 * Holds the integer identifiers of the app's animation resources. Code passes one to an Android
 * call such as AnimationUtils.loadAnimation or Activity.overridePendingTransition, which looks it
 * up in the packaged resource table.
 */
package com.example.beautifulmumu;

public final class R$anim {
    /**
     * Each ID packs three parts: package 0x7f, type byte 0x04 for animations, and a 16-bit entry
     * index. So 0x7f040007 is entry 7, and the 28 entries here run from 0x0000 to 0x001b without
     * gaps.
     */
    public static final int custom_progress=0x7f040000;
    public static final int fade=0x7f040001;
    public static final int hold=0x7f040002;
    public static final int left_to_right=0x7f040003;
    public static final int my_alpha_action=0x7f040004;
    public static final int my_scale_action=0x7f040005;
    public static final int play_anim=0x7f040006;
    /** 对话面板弹出动画
     */
    public static final int popup_enter=0x7f040007;
    /** 对话面板退出动画
     */
    public static final int popup_exit=0x7f040008;
    public static final int push_left_in=0x7f040009;
    public static final int push_left_out=0x7f04000a;
    public static final int push_right_in=0x7f04000b;
    public static final int push_right_out=0x7f04000c;
    public static final int right_to_left=0x7f04000d;
    public static final int scale_translate=0x7f04000e;
    public static final int slide_in_from_bottom=0x7f04000f;
    public static final int slide_in_from_top=0x7f040010;
    public static final int slide_out_to_bottom=0x7f040011;
    public static final int slide_out_to_top=0x7f040012;
    public static final int slow_in=0x7f040013;
    public static final int slow_out=0x7f040014;
    public static final int umeng_fb_slide_in_from_left=0x7f040015;
    public static final int umeng_fb_slide_in_from_right=0x7f040016;
    public static final int umeng_fb_slide_out_from_left=0x7f040017;
    public static final int umeng_fb_slide_out_from_right=0x7f040018;
    public static final int update_loading_progressbar_anim=0x7f040019;
    public static final int zoom_enter=0x7f04001a;
    public static final int zoom_exit=0x7f04001b;
}
