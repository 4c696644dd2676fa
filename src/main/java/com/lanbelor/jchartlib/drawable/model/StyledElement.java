/*
 * Base of Box, Connector and Highlight; paint is public and null until setPaint or a direct
 * assignment sets it.
 */
package com.lanbelor.jchartlib.drawable.model;

import android.graphics.Paint;

/**
 * 绘制元素(有样式属性的)的父类
 *
 */
public class StyledElement {
	
	public final void setPaint(Paint paint){
		this.paint = paint;
	}
	public Paint paint; 

}
