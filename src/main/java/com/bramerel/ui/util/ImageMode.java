package com.bramerel.ui.util;

/**
 * NONE makes handleActivityResult skip camera and album results.
 */
public enum ImageMode {
	NONE, 		// choose none
	IMAGE_NORMAL, IMAGE_HEAD
}
