/*
 * Mutable holder for one axis label's drawing data. The constructor fills every field except
 * paint, which stays null until a caller assigns it.
 */
package com.lanbelor.jchartlib.drawable.model;

import android.graphics.Paint;
import android.graphics.Point;

/**
 * 坐标轴上的一个文字标签：位置、对齐方式、文字、背景颜色和字体大小
 */
public final class LabelSpec {

	public Point position;

	public int alignment;

	public String text;

	public Paint paint;

	public int backgroundColor;

	public float textSize;

	public LabelSpec(Point position, int alignment, String text, int backgroundColor, float textSize) {
		this.position = position;
		this.alignment = alignment;
		this.text = text;
		this.backgroundColor = backgroundColor;
		this.textSize = textSize;
	}
}
