/*
 * Holds the integer identifiers of the app's color resources, all under type byte 0x08 of package
 * 0x7f. Code turns an ID into an ARGB color through a call such as Resources.getColor, and layouts
 * refer to the same entries by name, so the number itself carries no color information.
 */
package com.example.beautifulmumu;

/**
 * Fields are sorted by name with upper-case names first, so TextColorBlack (entry 0x0030),
 * TextColorGray (0x0032) and TextColorWhite (0x0031) appear in a different order from their IDs.
 */
public final class R$color {
    /** 中黑色
     */
    public static final int TextColorBlack=0x7f080030;
    /** 浅灰色
     */
    public static final int TextColorGray=0x7f080032;
    /** 中白色
     */
    public static final int TextColorWhite=0x7f080031;
    /** 10%黑色
     */
    public static final int alpha_10_black=0x7f080042;
    /**
     * Entry order does not follow the shade: alpha_10_white is 0x0043, alpha_90_white 0x0044,
     * alpha_50_white 0x0045, alpha_80_white 0x0046 and alpha_70_white 0x0047.
     */
    public static final int alpha_10_white=0x7f080043;
    /** 50%白色
     */
    public static final int alpha_50_white=0x7f080045;
    /** 70%白色
     */
    public static final int alpha_70_white=0x7f080047;
    /** 80%白色
     */
    public static final int alpha_80_white=0x7f080046;
    /** 90%白色
     */
    public static final int alpha_90_white=0x7f080044;
    /**
     * back1 and back2 are separate entries, 0x0017 and 0x0018, so changing the color behind one
     * name leaves the other as it is.
     */
    public static final int back1=0x7f080017;
    public static final int back2=0x7f080018;
    public static final int backgroud_color=0x7f080012;
    public static final int bg=0x7f080011;
    public static final int black=0x7f08001b;
    /** 蓝牙设备框背景颜色
     */
    public static final int bluetooth_device_bg=0x7f080029;
    /** 蓝牙设备框边框
     */
    public static final int bluetooth_device_border=0x7f08002a;
    /** 蓝牙设备心率矩形边框
     */
    public static final int bluetooth_heart_bg=0x7f080039;
    /** 蓝牙检测按钮文字颜色
     */
    public static final int bluetooth_text_blue=0x7f080027;
    /** 蓝牙检测文字颜色
     */
    public static final int bluetooth_text_grey=0x7f080026;
    public static final int bluetooth_text_grey_light=0x7f080028;
    /** 蓝牙设备体重矩形框边框
     */
    public static final int bluetooth_weight_bg=0x7f08003d;
    /** 边框
     */
    public static final int border=0x7f08002b;
    /**
     * The three btn_color_green_grey entries take IDs in reverse of their suffix order: _s is
     * 0x004a, _n is 0x004b and _d is 0x004c.
     */
    public static final int btn_color_green_grey_d=0x7f08004c;
    public static final int btn_color_green_grey_n=0x7f08004b;
    public static final int btn_color_green_grey_s=0x7f08004a;
    public static final int ccp_alert_bg=0x7f08005c;
    public static final int ccp_attentoin_color=0x7f080063;
    public static final int ccp_developer_normal=0x7f08005f;
    public static final int ccp_developer_pressed=0x7f080060;
    public static final int ccp_experience_normal=0x7f080061;
    public static final int ccp_experience_pressed=0x7f080062;
    public static final int ccp_translucent_half=0x7f08005d;
    public static final int ccp_video_transparent=0x7f08005e;
    public static final int comm_bg_color=0x7f08002d;
    public static final int comm_border=0x7f08002c;
    /**
     * darkGray (0x0055) and dark_gray (0x001a) are distinct resources with distinct IDs, so code
     * that uses one does not pick up a change to the other.
     */
    public static final int darkGray=0x7f080055;
    public static final int dark_gray=0x7f08001a;
    public static final int default_circle_indicator_fill_color=0x7f080008;
    public static final int default_circle_indicator_page_color=0x7f080009;
    public static final int default_circle_indicator_stroke_color=0x7f08000a;
    public static final int default_line_indicator_selected_color=0x7f08000b;
    public static final int default_line_indicator_unselected_color=0x7f08000c;
    public static final int default_text_color_content=0x7f08001c;
    public static final int default_text_color_content_light=0x7f08001e;
    public static final int default_text_color_hint=0x7f08001f;
    public static final int default_text_color_title=0x7f08001d;
    public static final int default_title_indicator_footer_color=0x7f08000d;
    public static final int default_title_indicator_selected_color=0x7f08000e;
    public static final int default_title_indicator_text_color=0x7f08000f;
    public static final int default_underline_indicator_selected_color=0x7f080010;
    public static final int dialog_btn_bg=0x7f080034;
    public static final int dialog_theme=0x7f080033;
    public static final int divider=0x7f080020;
    /** 医师预约界面标题
     */
    public static final int doctor_detail_red_bg=0x7f080022;
    public static final int doctor_detail_red_text=0x7f080021;
    public static final int doctor_time_part_text=0x7f080023;
    public static final int gray=0x7f080015;
    public static final int green=0x7f080014;
    /** 标题栏按钮按下背景颜色
     */
    public static final int header_btn_backgroud_press_color=0x7f08005a;
    /** 首页心率,体重和体温图表边框颜色
     */
    public static final int heart_border_bottom=0x7f08003b;
    /**
     * heart_border_top (0x003a) and heart_border_bottom (0x003b) are adjacent entries, and
     * heart_divider follows them at 0x003c.
     */
    public static final int heart_border_top=0x7f08003a;
    public static final int heart_divider=0x7f08003c;
    /** 浅蓝色
     */
    public static final int lightBlue=0x7f08004d;
    /** 浅绿色
     */
    public static final int lightGreen=0x7f080050;
    /** 浅灰色
     */
    public static final int lightGrey=0x7f080053;
    /** 浅橙色
     */
    public static final int lightOrange=0x7f080052;
    /** 浅紫色
     */
    public static final int lightPurple=0x7f080051;
    /** 浅红色
     */
    public static final int lightRed=0x7f08004e;
    /** 浅黄色
     */
    public static final int lightYellow=0x7f08004f;
    /** 浅灰色背景
     */
    public static final int lightgrey=0x7f08005b;
    /** 弹出窗按下背景透明窗
     */
    public static final int pop_window_pressed_back=0x7f080059;
    public static final int query_free=0x7f080054;
    public static final int query_free_sms_title=0x7f080056;
    /**
     * red at 0x0013 and lightRed at 0x004e are unrelated entries. Likewise lightGrey (0x0053) and
     * lightgrey (0x005b) differ only in letter case, and Java keeps them as two fields with two
     * IDs.
     */
    public static final int red=0x7f080013;
    /** 检测界面边框颜色
     */
    public static final int setup_border=0x7f080025;
    /** 检测界面字体颜色
     */
    public static final int setup_text=0x7f080024;
    public static final int skyblue=0x7f080019;
    public static final int tab_main_border=0x7f080041;
    public static final int tab_one_header_bg=0x7f080037;
    public static final int tab_one_header_bg_alpha10=0x7f080038;
    /** 首页心率文本背景颜色
     */
    public static final int tab_one_heart_text_bg=0x7f080035;
    /** 首页体重文本背景颜色
     */
    public static final int tab_one_weight_text_bg=0x7f080036;
    /** Tab全局未选中字体颜色
     */
    public static final int tab_text_color_n=0x7f08002e;
    /** Tab全局选中字体颜色
     */
    public static final int tab_text_color_s=0x7f08002f;
    public static final int tab_text_color_search_doc_n=0x7f080048;
    public static final int tab_text_color_search_doc_s=0x7f080049;
    /**
     * transparent is an ordinary color entry at 0x0057; whatever alpha it carries comes from the
     * resource value, not from this ID.
     */
    public static final int transparent=0x7f080057;
    public static final int umeng_fb_color_btn_normal=0x7f080064;
    public static final int umeng_fb_color_btn_pressed=0x7f080065;
    public static final int voip_interface_text_color=0x7f080058;
    /**
     * The eight vpi__ holo colors take the first entries, 0x0000 to 0x0007, while vpi__dark_theme
     * and vpi__light_theme sit at 0x0066 and 0x0067.
     */
    public static final int vpi__background_holo_dark=0x7f080000;
    public static final int vpi__background_holo_light=0x7f080001;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f080004;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f080005;
    public static final int vpi__bright_foreground_holo_dark=0x7f080002;
    public static final int vpi__bright_foreground_holo_light=0x7f080003;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f080006;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f080007;
    public static final int vpi__dark_theme=0x7f080066;
    public static final int vpi__light_theme=0x7f080067;
    /**
     * weight_border_top (0x003e) and weight_border_bottom (0x003f) form a pair, with
     * weight_divider next at 0x0040.
     */
    public static final int weight_border_bottom=0x7f08003f;
    public static final int weight_border_top=0x7f08003e;
    public static final int weight_divider=0x7f080040;
    /** 白色
     */
    public static final int white=0x7f080016;
}
