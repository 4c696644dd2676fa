/*
 * Holds the integer resource identifier of the ic_launcher drawable.
 */
package com.lanbelor.jchartlib;

public final class R$drawable {
	// resources
	public static final int ic_launcher = 2130837715;
}
