/*
 * Holds the integer resource identifiers of the chart's XML attributes. R$styleable.jchart lists
 * these identifiers in one array, and the chart view reads each attribute by its position in that
 * array.
 */
package com.lanbelor.jchartlib;

public final class R$attr {
	// attributes
	public static final int axisMarginBottom = 2130772045;
	/**
	 * The margin identifiers rise in the order left, top, right, bottom, which is the order
	 * R$styleable.jchart lists them in.
	 */
	public static final int axisMarginLeft = 2130772042;
	public static final int axisMarginRight = 2130772044;
	public static final int axisMarginTop = 2130772043;
	public static final int cKeyLineColor = 2130772021;
	public static final int ckeyLineWidth = 2130772026;
	public static final int isShowXLabels = 2130772039;
	public static final int isShowYLabels = 2130772040;
	public static final int keyLineColor = 2130772020;
	public static final int keyLineWidth = 2130772025;
	public static final int labelBgColor = 2130772019;
	public static final int labelColor = 2130772018;
	public static final int labelTextSize = 2130772041;
	public static final int rectBgColor = 2130772022;
	public static final int serialiserLineColor = 2130772023;
	public static final int serialiserLineWidth = 2130772027;
	public static final int serialiserPointColor = 2130772024;
	public static final int serialiserPointWidth = 2130772028;
	public static final int xCkeyPointDistance = 2130772036;
	public static final int xConsultPx = 2130772033;
	public static final int xConsultScale = 2130772034;
	public static final int xKeyPointDistance = 2130772035;
	/**
	 * The maximum's identifier is one below the minimum's, for x and for y alike.
	 */
	public static final int xMaxValue = 2130772029;
	public static final int xMinValue = 2130772030;
	public static final int yCkeyPointDistance = 2130772038;
	public static final int yKeyPointDistance = 2130772037;
	public static final int yMaxValue = 2130772031;
	public static final int yMinValue = 2130772032;
}
