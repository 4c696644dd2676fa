/*
 * Marker used to highlight a point or path: red by default, with a black shadow and a stroke width
 * of 1; kind stays null until setKind is called.
 */
package com.lanbelor.jchartlib.drawable.model;

import android.graphics.Color;

/**
 * 高亮绘制元素
 * 
 *
 */
public final class Highlight extends StyledElement {
	
	/**
	 * 高亮元素的颜色
	 */
	public int color = Color.RED;
	/**
	 * 阴影的颜色
	 */
	public int shadowColor = Color.BLACK;
	/**
	 * 画笔线宽
	 */
	public float strokeWidth = 1;
	/**
	 * 标记的样式
	 */
	public MarkerType kind; 
	
	/**
	 * 给画笔线条加宽
	 */
	public void thicken(){
		// Sets rather than adds, so repeated calls keep the width at 2.
		strokeWidth = 2;
		
	}
	
	public void setColor(int color){
		this.color = color;
	}
	
	public void setKind(MarkerType kind){
		this.kind = kind;
	}
	public void setShadowColor(int shadowColor){
		this.shadowColor = shadowColor;
	}
}
