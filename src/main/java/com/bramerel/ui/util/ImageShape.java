package com.bramerel.ui.util;

/**
 * 图片显示形状：圆角半径（像素）
 */
public enum ImageShape {
	ROUNDED10(10);

	public final int radius;

	ImageShape(int radius) {
		this.radius = radius;
	}
}
