package com.lanbelor.jchartlib.drawable.model;

import android.graphics.Point;

/**
 * 线条model，记录线段的起点及终点位置信息
 *
 */
public final class Connector extends StyledElement {
	/**
	 * 起点位置
	 */
	public Point startPoint;
	/**
	 * 终点位置
	 */
	public Point endPoint;
}
