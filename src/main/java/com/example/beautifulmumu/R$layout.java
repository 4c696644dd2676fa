/*
 * Maps layout names to the integer resource IDs that Android layout APIs such as
 * Activity.setContentView and LayoutInflater.inflate accept, so code can name a layout with a
 * checked Java identifier instead of a raw number. Every field is a public static final int with a
 * constant initializer, which makes it a compile-time constant that Java copies into any class
 * that reads it. A changed value here therefore does not reach classes compiled against the old
 * one until they are rebuilt too. There are no methods and no mutable state; the class only
 * carries values.
 */
package com.example.beautifulmumu;

/**
 * Being final, the class cannot be subclassed, and its fields are read statically as
 * R$layout.name. Each value follows the Android resource ID form 0xPPTTEEEE. The top byte 0x7f is
 * the application package, the next byte 0x03 is the resource type shared by every field here, and
 * the low 16 bits are the entry index.
 */
public final class R$layout {
	/**
	 * First entry: 0x7f030000 splits into package 0x7f, type 0x03 and entry 0x0000. Each following
	 * field is exactly one higher than the one before, and the names run in ascending character
	 * order. So every ID in this class is distinct and falls between 0x7f030000 and 0x7f0300ad
	 * inclusive.
	 */
	public static final int check_container_item_group = 0x7f030000;
	public static final int check_item_layout_input = 0x7f030001;
	public static final int check_item_layout_not_input = 0x7f030002;
	public static final int check_item_layout_select = 0x7f030003;
	public static final int checkrecord_list_item = 0x7f030004;
	public static final int component_edittext_deleteable = 0x7f030005;
	public static final int component_expandable_item = 0x7f030006;
	public static final int component_header_toolbox = 0x7f030007;
	public static final int component_talk_panel = 0x7f030008;
	public static final int component_talkpanel_item_audio = 0x7f030009;
	/**
	 * Worked decode: 0x7f03000a has entry 0x000a, which is 10, making it the eleventh layout. It
	 * comes after every component_ name because '_' (0x5F) sorts below 's' (0x73) in character
	 * order.
	 */
	public static final int components_ttcb_inner = 0x7f03000a;
	public static final int custom_notification_view = 0x7f03000b;
	public static final int dialog_checkitem = 0x7f03000c;
	public static final int dialog_custom_update = 0x7f03000d;
	public static final int dialog_heart = 0x7f03000e;
	public static final int dialog_input = 0x7f03000f;
	public static final int dialog_inputnick = 0x7f030010;
	public static final int dialog_inputweight = 0x7f030011;
	public static final int dialog_radio = 0x7f030012;
	public static final int dialog_weight = 0x7f030013;
	public static final int header_layout_base = 0x7f030014;
	public static final int item_loading = 0x7f030015;
	public static final int layout_act_about = 0x7f030016;
	public static final int layout_act_aboutall = 0x7f030017;
	public static final int layout_act_account = 0x7f030018;
	public static final int layout_act_addcontact = 0x7f030019;
	public static final int layout_act_album = 0x7f03001a;
	public static final int layout_act_areachoose = 0x7f03001b;
	/**
	 * layout_act_babyplan at 0x1c is followed directly by its longer variants, because a name that
	 * is a prefix of another sorts first. The seven babyplan layouts therefore occupy the unbroken
	 * entries 0x1c to 0x22 (28 to 34).
	 */
	public static final int layout_act_babyplan = 0x7f03001c;
	public static final int layout_act_babyplan_alarm = 0x7f03001d;
	public static final int layout_act_babyplan_attation = 0x7f03001e;
	public static final int layout_act_babyplan_attation_detail = 0x7f03001f;
	public static final int layout_act_babyplan_detail = 0x7f030020;
	public static final int layout_act_babyplan_list = 0x7f030021;
	public static final int layout_act_babyplan_repeat = 0x7f030022;
	public static final int layout_act_base = 0x7f030023;
	public static final int layout_act_basefragment = 0x7f030024;
	public static final int layout_act_billdetail = 0x7f030025;
	public static final int layout_act_bindcard = 0x7f030026;
	public static final int layout_act_bluetooth = 0x7f030027;
	public static final int layout_act_bluetooth_heart = 0x7f030028;
	public static final int layout_act_bluetooth_heart_detail = 0x7f030029;
	public static final int layout_act_bluetooth_weight = 0x7f03002a;
	/**
	 * layout_act_bluetooth_weight_1 at 0x2b is a separate layout from layout_act_bluetooth_weight
	 * at 0x2a, and the two IDs differ only by one. Both are plain ints, so the compiler accepts
	 * either one where the other was meant, and it would also accept an int from another resource
	 * type whose second byte is not 0x03.
	 */
	public static final int layout_act_bluetooth_weight_1 = 0x7f03002b;
	public static final int layout_act_callin = 0x7f03002c;
	public static final int layout_act_care_tip = 0x7f03002d;
	public static final int layout_act_cartmain = 0x7f03002e;
	public static final int layout_act_changepwd = 0x7f03002f;
	public static final int layout_act_checkitemadd = 0x7f030030;
	public static final int layout_act_checkrecord = 0x7f030031;
	public static final int layout_act_checkrecord_base = 0x7f030032;
	public static final int layout_act_citylist = 0x7f030033;
	public static final int layout_act_cog = 0x7f030034;
	public static final int layout_act_cognewsdetail = 0x7f030035;
	public static final int layout_act_conmunication = 0x7f030036;
	public static final int layout_act_crmdoctorlist = 0x7f030037;
	public static final int layout_act_customservice = 0x7f030038;
	public static final int layout_act_doctordetail = 0x7f030039;
	public static final int layout_act_doctorinfodetail = 0x7f03003a;
	public static final int layout_act_doctorlist = 0x7f03003b;
	public static final int layout_act_doctorsearchlist = 0x7f03003c;
	public static final int layout_act_feedback = 0x7f03003d;
	public static final int layout_act_finddoctor = 0x7f03003e;
	public static final int layout_act_friendsdetail = 0x7f03003f;
	public static final int layout_act_h24detail = 0x7f030040;
	public static final int layout_act_heartdetail = 0x7f030041;
	public static final int layout_act_heartinput = 0x7f030042;
	public static final int layout_act_heartlist = 0x7f030043;
	public static final int layout_act_hospital_detail = 0x7f030044;
	public static final int layout_act_hospitalinfo = 0x7f030045;
	public static final int layout_act_hospitallist = 0x7f030046;
	public static final int layout_act_htmlspan = 0x7f030047;
	public static final int layout_act_imageview = 0x7f030048;
	public static final int layout_act_introduction = 0x7f030049;
	public static final int layout_act_listbase = 0x7f03004a;
	public static final int layout_act_main = 0x7f03004b;
	public static final int layout_act_mamino = 0x7f03004c;
	public static final int layout_act_myalbum = 0x7f03004d;
	public static final int layout_act_myorders = 0x7f03004e;
	public static final int layout_act_newfriends = 0x7f03004f;
	public static final int layout_act_order2 = 0x7f030050;
	public static final int layout_act_orderdetail = 0x7f030051;
	public static final int layout_act_protocol = 0x7f030052;
	public static final int layout_act_recharge = 0x7f030053;
	public static final int layout_act_reg_first = 0x7f030054;
	public static final int layout_act_reg_second = 0x7f030055;
	public static final int layout_act_reg_third = 0x7f030056;
	public static final int layout_act_regandlogin = 0x7f030057;
	public static final int layout_act_regandlogin_new = 0x7f030058;
	public static final int layout_act_retrieve_first = 0x7f030059;
	public static final int layout_act_retrieve_second = 0x7f03005a;
	public static final int layout_act_retrieve_third = 0x7f03005b;
	public static final int layout_act_search_contact = 0x7f03005c;
	public static final int layout_act_search_doctor = 0x7f03005d;
	public static final int layout_act_searchmami = 0x7f03005e;
	public static final int layout_act_searchmami_result = 0x7f03005f;
	public static final int layout_act_servicedescription = 0x7f030060;
	public static final int layout_act_setup = 0x7f030061;
	public static final int layout_act_setup_func = 0x7f030062;
	public static final int layout_act_setup_notification = 0x7f030063;
	public static final int layout_act_tabfour = 0x7f030064;
	public static final int layout_act_tabone = 0x7f030065;
	public static final int layout_act_tabone_care = 0x7f030066;
	public static final int layout_act_tabone_new = 0x7f030067;
	public static final int layout_act_tabthree = 0x7f030068;
	public static final int layout_act_tabtwo_new = 0x7f030069;
	public static final int layout_act_talk = 0x7f03006a;
	public static final int layout_act_talksetup = 0x7f03006b;
	public static final int layout_act_test = 0x7f03006c;
	public static final int layout_act_test_workgroup = 0x7f03006d;
	public static final int layout_act_uploadalbum = 0x7f03006e;
	public static final int layout_act_userinfo = 0x7f03006f;
	public static final int layout_act_video = 0x7f030070;
	public static final int layout_act_video_callout = 0x7f030071;
	public static final int layout_act_viewimage = 0x7f030072;
	public static final int layout_act_viptip = 0x7f030073;
	public static final int layout_act_voice_callout = 0x7f030074;
	public static final int layout_act_voice_imphone = 0x7f030075;
	public static final int layout_act_weightdetail = 0x7f030076;
	public static final int layout_act_weightlist = 0x7f030077;
	public static final int layout_act_welcome = 0x7f030078;
	/**
	 * From here the names leave the layout_act_ run. layout_fragment_base at 0x7f030079 is entry
	 * 121, and the fragment and list_item_ entries that follow continue the same sequence without
	 * gaps.
	 */
	public static final int layout_fragment_base = 0x7f030079;
	public static final int layout_fragment_videoincall = 0x7f03007a;
	public static final int layout_fragment_voiceincall = 0x7f03007b;
	public static final int layout_fragment_voiceincoming = 0x7f03007c;
	public static final int list_item_alaum = 0x7f03007d;
	public static final int list_item_babyplan = 0x7f03007e;
	public static final int list_item_babyplan_record = 0x7f03007f;
	public static final int list_item_babyplanloveattion = 0x7f030080;
	public static final int list_item_cog = 0x7f030081;
	public static final int list_item_contact = 0x7f030082;
	public static final int list_item_contact_doctor = 0x7f030083;
	public static final int list_item_depart = 0x7f030084;
	public static final int list_item_doctor = 0x7f030085;
	public static final int list_item_doctor_recommend = 0x7f030086;
	public static final int list_item_doctordepart = 0x7f030087;
	public static final int list_item_expandable_child = 0x7f030088;
	public static final int list_item_expandable_footer = 0x7f030089;
	public static final int list_item_expandable_group = 0x7f03008a;
	public static final int list_item_hasname = 0x7f03008b;
	public static final int list_item_heartrate = 0x7f03008c;
	public static final int list_item_mybill = 0x7f03008d;
	public static final int list_item_myfriends = 0x7f03008e;
	public static final int list_item_myorder = 0x7f03008f;
	public static final int list_item_newfriends = 0x7f030090;
	public static final int list_item_recentcontact = 0x7f030091;
	public static final int list_item_repeat = 0x7f030092;
	public static final int list_item_searchcontact = 0x7f030093;
	public static final int list_item_spinner_city = 0x7f030094;
	public static final int list_item_talk = 0x7f030095;
	public static final int list_item_talk_left = 0x7f030096;
	public static final int list_item_talk_right = 0x7f030097;
	public static final int list_item_video = 0x7f030098;
	public static final int list_item_weight = 0x7f030099;
	/**
	 * main at 0x7f03009a decodes to entry 154. The ID carries only package, type and position, so
	 * nothing about what the layout contains can be read from the number itself.
	 */
	public static final int main = 0x7f03009a;
	public static final int menu_item_tab = 0x7f03009b;
	public static final int pager_item_znl = 0x7f03009c;
	public static final int panel_item_time = 0x7f03009d;
	public static final int panel_simple_videocontainer = 0x7f03009e;
	public static final int panel_simple_videolist = 0x7f03009f;
	public static final int panel_timepart_root = 0x7f0300a0;
	public static final int popwindow_talk_toolbox = 0x7f0300a1;
	public static final int preference = 0x7f0300a2;
	public static final int preference_widget_checkbox = 0x7f0300a3;
	public static final int pull_to_refresh_header_horizontal = 0x7f0300a4;
	public static final int pull_to_refresh_header_vertical = 0x7f0300a5;
	/**
	 * Five consecutive entries, 0xa6 to 0xaa (166 to 170), share the umeng_fb_ prefix. Any lookup
	 * of a layout by its string name, such as Resources.getIdentifier with type "layout", would
	 * have to match these exact names, prefix included.
	 */
	public static final int umeng_fb_activity_contact = 0x7f0300a6;
	public static final int umeng_fb_activity_conversation = 0x7f0300a7;
	public static final int umeng_fb_list_header = 0x7f0300a8;
	public static final int umeng_fb_list_item = 0x7f0300a9;
	public static final int umeng_fb_new_reply_alert_dialog = 0x7f0300aa;
	public static final int viewstub_talk_pic = 0x7f0300ab;
	public static final int voice_rec_dialog = 0x7f0300ac;
	/**
	 * Last entry: 0x7f0300ad has entry 0xad, which is 173. Counting from entry 0, the class holds
	 * 174 layout IDs, one for each field listed.
	 */
	public static final int voip_dialerpad = 0x7f0300ad;
}
