package com.bramerel.ui.util;

/**
 * 图片画到控件的前景
 */
public enum ImageTarget {
	FOREGROUND
}
