/*
 * Rectangle to draw: its bounds, whether it is filled, and the Paint inherited from StyledElement.
 */
package com.lanbelor.jchartlib.drawable.model;

import android.graphics.Rect;

public final class Box extends StyledElement {

	/**
	 * 矩形的约束范围
	 */
	public Rect bounds;
	
	/**
	 * 矩形是否为填充模式
	 */
	public boolean filled;
}
