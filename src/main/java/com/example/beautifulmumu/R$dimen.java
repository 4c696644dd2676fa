/*
 * Holds the integer identifiers of the app's dimension resources under type byte 0x06. A call such
 * as Resources.getDimensionPixelSize converts the value behind an ID to pixels for the current
 * screen density.
 */
package com.example.beautifulmumu;

public final class R$dimen {
    /**
     * The 28 entries fill 0x0000 to 0x001b without gaps, but not in name order:
     * preference_icon_width is entry 0x0000, while activity_horizontal_margin, listed first, is
     * 0x0016.
     */
    public static final int activity_horizontal_margin=0x7f060016;
    public static final int activity_vertical_margin=0x7f060017;
    public static final int default_circle_indicator_radius=0x7f060004;
    public static final int default_circle_indicator_stroke_width=0x7f060005;
    public static final int default_line_indicator_gap_width=0x7f060007;
    public static final int default_line_indicator_line_width=0x7f060006;
    public static final int default_line_indicator_stroke_width=0x7f060008;
    public static final int default_title_indicator_clip_padding=0x7f060009;
    public static final int default_title_indicator_footer_indicator_height=0x7f06000b;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f06000c;
    public static final int default_title_indicator_footer_line_height=0x7f06000a;
    public static final int default_title_indicator_footer_padding=0x7f06000d;
    public static final int default_title_indicator_text_size=0x7f06000e;
    public static final int default_title_indicator_title_padding=0x7f06000f;
    public static final int default_title_indicator_top_padding=0x7f060010;
    /** 按钮宽度
     */
    public static final int dialog_btn_s=0x7f06001a;
    /** 字体大小
     */
    public static final int dialog_btn_text=0x7f06001b;
    /** 分割线的高度  宽度
     */
    public static final int dialog_divider=0x7f060018;
    /** 字体大小
     */
    public static final int dialog_text=0x7f060019;
    /**
     * header_footer_left_right_padding and header_footer_top_bottom_padding are separate entries,
     * 0x0014 and 0x0015, so horizontal and vertical padding can be changed independently.
     */
    public static final int header_footer_left_right_padding=0x7f060014;
    public static final int header_footer_top_bottom_padding=0x7f060015;
    public static final int indicator_corner_radius=0x7f060012;
    public static final int indicator_internal_padding=0x7f060013;
    public static final int indicator_right_padding=0x7f060011;
    public static final int list_item_height=0x7f060003;
    public static final int preference_icon_width=0x7f060000;
    public static final int preference_margin=0x7f060001;
    public static final int preference_widget_icon_width=0x7f060002;
}
