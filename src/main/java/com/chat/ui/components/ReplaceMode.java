/*
 * A two-state switch with the values NOREPLACE and REPLACE.
 */
package com.chat.ui.components;

public enum ReplaceMode {
	NOREPLACE,REPLACE
}
