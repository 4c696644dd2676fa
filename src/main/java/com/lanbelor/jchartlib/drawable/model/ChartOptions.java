/*
 * Chart-wide style settings built on ChartAxis: the constructor hands width, height and the four
 * offsets to ChartAxis unchanged, and the rest are colors, sizes, flags and paddings written by
 * setters and read back by getters. No value is validated or clamped, so zero or negative inputs
 * are stored as given.
 */
package com.lanbelor.jchartlib.drawable.model;

import android.graphics.Color;

import com.lanbelor.jchartlib.ChartAxis;

public final class ChartOptions extends ChartAxis {

	/**
	 * 背景颜色
	 */
	private int backgroundColor = Color.argb(255, 0xFF, 0xEE, 0xEE);
	
	/**
	 * 字体大小
	 */
	private float textSize;
	
	/**
	 * 刻度及文字的颜色
	 */
	private int textColor;
	
	/**
	 * 坐标轴线的颜色
	 */
	private int lineColor;
	
	/**
	 * 坐标轴线的宽度
	 */
	private float lineWidth;	
	
	/**
	 * 是否绘制坐标轴线
	 */
	private boolean showAxis = true;
	
	
	/**
	 * 是否显示刻度及文字
	 */
	private boolean showLabels = true;

	/**
	 * 数据点的半径(折线图中)或间距(柱状图中)
	 */
	private float radius;
	
	private float spacing;

	private float dashLength;

	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;

	private int alignment2;
	
	/**
	 * Fields with no setter call keep Java defaults, 0 for every number and color (a color of 0 is
	 * fully transparent). The exceptions are backgroundColor, which starts fully opaque, and
	 * showAxis and showLabels, which start true.
	 */
	public ChartOptions(int width,int height,int offsetLeft,int offsetTop,int offsetRight,int offsetBottom) {
		super(width,height,offsetLeft,offsetTop,offsetRight,offsetBottom);
		
	}
	
	
	public float getSpacing() {
		return spacing;
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

	public void setShowAxis(boolean showAxis) {
		this.showAxis = showAxis;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public void setDashLength(float dashLength) {
		this.dashLength = dashLength;
	}

	public void setStrokeWidth(float offsetLeft) {
		this.marginLeft = offsetLeft;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setMaxValue(float maxValue) {
		this.marginTop = maxValue;
	}

	public void setMinValue(float minValue) {
		this.marginRight = minValue;
	}

	public void setOffset(float offset) {
		this.marginBottom = offset;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * These padding setters take ints and are stored in this class, separate from the offsets the
	 * constructor passes to ChartAxis.
	 */
	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}


	public void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}


	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}



	public void setAlignment2(int alignment2) {
		this.alignment2 = alignment2;
	}


	

	/**
	 * Returns the opaque default set at the field until setBackgroundColor replaces it.
	 */
	public int getBackgroundColor() {
		return backgroundColor;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public int getLineColor() {
		return lineColor;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public int getPaddingTop() {
		return paddingTop;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public int getAlignment2() {
		return alignment2;
	}

	/**
	 * True unless setShowAxis(false) was called; isShowLabels follows the same rule.
	 */
	public boolean isShowAxis() {
		return showAxis;
	}

	public boolean isShowLabels() {
		return showLabels;
	}

}
