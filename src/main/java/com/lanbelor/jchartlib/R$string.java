/*
 * Holds the integer resource identifier of the app_name string.
 */
package com.lanbelor.jchartlib;

public final class R$string {
	// strings
	public static final int app_name = 2131165185;
}
