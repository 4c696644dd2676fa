/*
 * Values for Highlight.kind, which stays null until setKind assigns one.
 */
package com.lanbelor.jchartlib.drawable.model;

/**
 * 标记的种类，目前只有PATH或POINT，既绘制路径或点
 *
 */
public enum MarkerType {
	PATH, POINT
}
