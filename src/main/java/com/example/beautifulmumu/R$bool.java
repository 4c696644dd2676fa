/*
 * Holds IDs of boolean resources; each int is an identifier passed to Resources.getBoolean, not
 * the true or false value itself.
 */
package com.example.beautifulmumu;

public final class R$bool {
    public static final int default_circle_indicator_centered=0x7f090000;
    public static final int default_circle_indicator_snap=0x7f090001;
    public static final int default_line_indicator_centered=0x7f090002;
    public static final int default_title_indicator_selected_bold=0x7f090003;
    public static final int default_underline_indicator_fades=0x7f090004;
}
