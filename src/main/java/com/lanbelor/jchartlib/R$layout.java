/*
 * Holds the integer resource identifier of the layout_act_test layout.
 */
package com.lanbelor.jchartlib;

public final class R$layout {
	// layouts
	public static final int layout_act_test = 2130903148;
}
