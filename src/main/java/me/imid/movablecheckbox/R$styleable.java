/*
 * Index table for reading the Preference attributes: the array lists their ids, and each
 * Preference_* constant is a position in that array.
 */
package me.imid.movablecheckbox;

public final class R$styleable {

	/**
	 * The ids are in ascending order and each slot holds the same-named R$attr value. For example,
	 * Preference_enabled is 1 and slot 1 equals R$attr.enabled, so reordering the array breaks
	 * every index below.
	 */
	public static final int[] Preference = { 2130771968, 2130771969, 2130771970,
			2130771971, 2130771972, 2130771973, 2130771974, 2130771975,
			2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
			2130771981, 2130771982, 2130771983, 2130771984, 2130771985 };
	public static final int Preference_alphabeticShortcut = 4;
	public static final int Preference_checkable = 6;
	public static final int Preference_defaultValue = 14;
	public static final int Preference_dependency = 13;
	public static final int Preference_enabled = 1;
	public static final int Preference_key = 9;
	public static final int Preference_numericShortcut = 5;
	public static final int Preference_order = 11;
	public static final int Preference_orderingFromXml = 8;
	public static final int Preference_persistent = 2;
	public static final int Preference_selectable = 7;
	public static final int Preference_shouldDisableView = 15;
	public static final int Preference_summary = 10;
	public static final int Preference_summaryOff = 17;
	public static final int Preference_summaryOn = 16;
	public static final int Preference_titleCondensed = 3;
	public static final int Preference_widgetLayout = 12;
	public static final int Preference_sb_title = 0;
}
