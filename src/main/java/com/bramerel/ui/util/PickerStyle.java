/*
 * Picks show2's form: image dialog, full dialog, or an overlay-hosted view.
 */
package com.bramerel.ui.util;

public enum PickerStyle {
	DIALOG_IMAGE, DIALOG_ALL, INNERVIEW
}
