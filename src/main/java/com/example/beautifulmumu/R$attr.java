/*
 * Holds the integer identifiers of the custom XML attributes used by the app's views and styles,
 * all under type byte 0x01 of package 0x7f. A view that reads its layout attributes looks values
 * up by these IDs, typically through obtainStyledAttributes, so each ID must stay in step with the
 * resource table the app ships with.
 */
package com.example.beautifulmumu;

public final class R$attr {
    /**
     * Names such as alphabeticShortcut, enabled and persistent repeat Android framework attribute
     * names. These IDs start with 0x7f rather than the framework's 0x01 package, so they are
     * separate attributes: in layout XML they are reached through the app namespace, and setting
     * the android:-prefixed attribute of the same name does not set them.
     */
    public static final int alphabeticShortcut=0x7f010004;
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it when that class is compiled. Changing a number here without recompiling those classes
     * leaves them holding the old ID.
     */
    public static final int axisMarginBottom=0x7f01004d;
    public static final int axisMarginLeft=0x7f01004a;
    public static final int axisMarginRight=0x7f01004c;
    public static final int axisMarginTop=0x7f01004b;
    public static final int borderColor=0x7f010070;
    public static final int borderWidth=0x7f010074;
    public static final int bottom_height=0x7f010067;
    public static final int bottom_width=0x7f010068;
    /**
     * cKeyLineColor and ckeyLineWidth differ in the case of their k, and Java field names are
     * case-sensitive, so callers must match each spelling exactly.
     */
    public static final int cKeyLineColor=0x7f010035;
    public static final int centered=0x7f010018;
    public static final int checkable=0x7f010006;
    public static final int checked=0x7f010079;
    public static final int checked_drawable=0x7f010077;
    public static final int ckeyLineWidth=0x7f01003a;
    public static final int clipPadding=0x7f010024;
    public static final int defaultValue=0x7f01000e;
    public static final int delete_background=0x7f01006a;
    public static final int dependency=0x7f01000d;
    public static final int enabled=0x7f010001;
    public static final int fadeDelay=0x7f010030;
    public static final int fadeLength=0x7f010031;
    public static final int fades=0x7f01002f;
    public static final int fillColor=0x7f01001c;
    public static final int footerColor=0x7f010025;
    public static final int footerIndicatorHeight=0x7f010028;
    public static final int footerIndicatorStyle=0x7f010027;
    public static final int footerIndicatorUnderlinePadding=0x7f010029;
    public static final int footerLineHeight=0x7f010026;
    public static final int footerPadding=0x7f01002a;
    public static final int gapWidth=0x7f010023;
    public static final int hint=0x7f010069;
    public static final int icon=0x7f01006b;
    public static final int indicatorLeftPadding=0x7f01001f;
    public static final int isPlaySample=0x7f010073;
    public static final int isShowXLabels=0x7f010047;
    public static final int isShowYLabels=0x7f010048;
    public static final int key=0x7f010009;
    public static final int keyLineColor=0x7f010034;
    public static final int keyLineWidth=0x7f010039;
    public static final int labelBgColor=0x7f010033;
    public static final int labelColor=0x7f010032;
    public static final int labelTextSize=0x7f010049;
    public static final int left_height=0x7f010061;
    public static final int left_width=0x7f010062;
    public static final int linePosition=0x7f01002b;
    public static final int lineWidth=0x7f010022;
    public static final int numericShortcut=0x7f010005;
    public static final int order=0x7f01000b;
    public static final int orderingFromXml=0x7f010008;
    public static final int pageColor=0x7f01001d;
    public static final int panelColumnCount=0x7f01006e;
    public static final int panelRowCount=0x7f01006d;
    public static final int persistent=0x7f010002;
    public static final int progressDrawable=0x7f01007a;
    /**
     * The ptr-prefixed fields fill entries 0x004e (ptrRefreshableViewBackground) to 0x0060
     * (ptrDrawableBottom) with no gaps, 19 in all. Because the source lists them by name, their
     * order here differs from their entry order.
     */
    public static final int ptrAdapterViewBackground=0x7f01005e;
    public static final int ptrAnimationStyle=0x7f01005a;
    public static final int ptrDrawable=0x7f010054;
    public static final int ptrDrawableBottom=0x7f010060;
    public static final int ptrDrawableEnd=0x7f010056;
    public static final int ptrDrawableStart=0x7f010055;
    public static final int ptrDrawableTop=0x7f01005f;
    public static final int ptrHeaderBackground=0x7f01004f;
    public static final int ptrHeaderSubTextColor=0x7f010051;
    public static final int ptrHeaderTextAppearance=0x7f010058;
    public static final int ptrHeaderTextColor=0x7f010050;
    public static final int ptrListViewExtrasEnabled=0x7f01005c;
    public static final int ptrMode=0x7f010052;
    public static final int ptrOverScroll=0x7f010057;
    public static final int ptrRefreshableViewBackground=0x7f01004e;
    public static final int ptrRotateDrawableWhilePulling=0x7f01005d;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f01005b;
    public static final int ptrShowIndicator=0x7f010053;
    public static final int ptrSubHeaderTextAppearance=0x7f010059;
    public static final int radius=0x7f01001e;
    public static final int rectBgColor=0x7f010036;
    public static final int right_height=0x7f010063;
    public static final int right_width=0x7f010064;
    /**
     * sb_title (0x7f010000) and title (0x7f010075) are two different attributes, so a view that
     * reads one ignores a value given under the other name.
     */
    public static final int sb_title=0x7f010000;
    public static final int selectable=0x7f010007;
    public static final int selectedBold=0x7f01002c;
    public static final int selectedColor=0x7f010019;
    public static final int serialiserLineColor=0x7f010037;
    public static final int serialiserLineWidth=0x7f01003b;
    public static final int serialiserPointColor=0x7f010038;
    public static final int serialiserPointWidth=0x7f01003c;
    public static final int shouldDisableView=0x7f01000f;
    public static final int show_delete_btn=0x7f01006c;
    public static final int showbottomdiverder=0x7f010076;
    public static final int snap=0x7f010020;
    public static final int strokeColor=0x7f010021;
    public static final int strokeWidth=0x7f01001a;
    public static final int summary=0x7f01000a;
    public static final int summaryOff=0x7f010011;
    public static final int summaryOn=0x7f010010;
    /**
     * textColor and textSize here are app attributes at entries 0x006f and 0x0071, distinct from
     * the framework's text attributes of the same names.
     */
    public static final int textColor=0x7f01006f;
    public static final int textMargin=0x7f010072;
    public static final int textSize=0x7f010071;
    public static final int title=0x7f010075;
    public static final int titleCondensed=0x7f010003;
    public static final int titlePadding=0x7f01002d;
    public static final int topPadding=0x7f01002e;
    public static final int top_height=0x7f010065;
    public static final int top_width=0x7f010066;
    public static final int unchecked_drawable=0x7f010078;
    public static final int unselectedColor=0x7f01001b;
    /**
     * The six vpi...Style fields occupy entries 0x0012 to 0x0017, but not in name order:
     * vpiTabPageIndicatorStyle is 0x0016 while vpiTitlePageIndicatorStyle is 0x0015.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f010012;
    public static final int vpiIconPageIndicatorStyle=0x7f010013;
    public static final int vpiLinePageIndicatorStyle=0x7f010014;
    public static final int vpiTabPageIndicatorStyle=0x7f010016;
    public static final int vpiTitlePageIndicatorStyle=0x7f010015;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f010017;
    public static final int widgetLayout=0x7f01000c;
    /**
     * The x/y axis fields fill entries 0x003d (xMaxValue) to 0x0046 (yCkeyPointDistance). Each x
     * attribute there has a y counterpart except xConsultPx and xConsultScale, which have none.
     */
    public static final int xCkeyPointDistance=0x7f010044;
    public static final int xConsultPx=0x7f010041;
    public static final int xConsultScale=0x7f010042;
    public static final int xKeyPointDistance=0x7f010043;
    public static final int xMaxValue=0x7f01003d;
    public static final int xMinValue=0x7f01003e;
    public static final int yCkeyPointDistance=0x7f010046;
    public static final int yKeyPointDistance=0x7f010045;
    public static final int yMaxValue=0x7f01003f;
    public static final int yMinValue=0x7f010040;
}
