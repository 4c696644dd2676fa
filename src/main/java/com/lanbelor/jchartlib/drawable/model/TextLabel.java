/*
 * Holds one label to draw: the constructor takes position, text, Paint, maximum width and angle
 * and starts gravity at 0, and every field stays public and mutable.
 */
package com.lanbelor.jchartlib.drawable.model;

import android.graphics.Paint;
import android.graphics.Point;

public final class TextLabel {

	public Point position;
	
	public String text;
	
	public Paint paint;
	
	public int gravity;
	
	public int maxWidth;
	
	public float angle;
	
	public TextLabel(Point point, String text, Paint paint,
			int maxWidth,float angle) {
		this.position = point;
		this.text = text;
		this.paint = paint;
		this.gravity = 0;
		this.maxWidth = maxWidth;
		this.angle = angle;
	}

	
	
}
