/*
 * Holds the integer resource identifiers of the AppBaseTheme and AppTheme styles.
 */
package com.lanbelor.jchartlib;

public final class R$style {
	// styles
	public static final int AppBaseTheme = 2131427333;
	public final static int AppTheme = 2131427334;
}
