/*
 * Groups the chart's attribute identifiers into the jchart array that the view passes to
 * obtainStyledAttributes. Each jchart_ constant gives the position of one identifier in that
 * array, and the view matches the indices it reads against these constants.
 */
package com.lanbelor.jchartlib;

public final class R$styleable {
	// attr define
	public static final int[] jchart = {
			R$attr.labelColor, R$attr.labelBgColor, R$attr.keyLineColor,
			R$attr.cKeyLineColor, R$attr.rectBgColor, R$attr.serialiserLineColor,
			R$attr.serialiserPointColor, R$attr.keyLineWidth, R$attr.ckeyLineWidth,
			R$attr.serialiserLineWidth, R$attr.serialiserPointWidth, R$attr.xMaxValue,
			R$attr.xMinValue, R$attr.yMaxValue, R$attr.yMinValue,
			R$attr.xConsultPx, R$attr.xConsultScale, R$attr.xKeyPointDistance,
			R$attr.xCkeyPointDistance, R$attr.yKeyPointDistance, R$attr.yCkeyPointDistance,
			R$attr.isShowXLabels, R$attr.isShowYLabels, R$attr.labelTextSize,
			R$attr.axisMarginLeft, R$attr.axisMarginTop, R$attr.axisMarginRight, R$attr.axisMarginBottom
	};

	// index
	public static final int jchart_labelColor = 0;
	/**
	 * The array is in ascending identifier order, which obtainStyledAttributes expects. A new
	 * attribute must be inserted in that order, and the indices after it must be renumbered.
	 */
	public static final int jchart_labelBgColor = 1;
	public static final int jchart_keyLineColor = 2;
	public static final int jchart_cKeyLineColor = 3;
	public static final int jchart_rectBgColor = 4;
	public static final int jchart_serialiserLineColor = 5;
	public static final int jchart_serialiserPointColor = 6;
	public static final int jchart_keyLineWidth = 7;
	public static final int jchart_ckeyLineWidth = 8;
	public static final int jchart_serialiserLineWidth = 9;
	public static final int jchart_serialiserPointWidth = 10;
	/**
	 * The four range values are read as integers, and each sets both the int bound and its double
	 * copy.
	 */
	public static final int jchart_xMaxValue = 11;
	public static final int jchart_xMinValue = 12;
	public static final int jchart_yMaxValue = 13;
	public static final int jchart_yMinValue = 14;
	public static final int jchart_xConsultPx = 15;
	/**
	 * The chart reads this as a float and clamps it into 0 to 1.
	 */
	public static final int jchart_xConsultScale = 16;
	public static final int jchart_xKeyPointDistance = 17;
	public static final int jchart_xCkeyPointDistance = 18;
	public static final int jchart_yKeyPointDistance = 19;
	public static final int jchart_yCkeyPointDistance = 20;
	public static final int jchart_isShowXLabels = 21;
	public static final int jchart_isShowYLabels = 22;
	public static final int jchart_labelTextSize = 23;
	/**
	 * The margins are indexed here as left, top, right, bottom, matching the array above.
	 */
	public static final int jchart_axisMarginLeft = 24;
	public static final int jchart_axisMarginTop = 25;
	public static final int jchart_axisMarginRight = 26;
	public static final int jchart_axisMarginBottom = 27;

}
