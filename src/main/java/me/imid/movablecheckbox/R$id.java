/*
 * View ids: CheckBoxPreference finds title, summary and checkbox in onBindView and widget_frame in
 * onCreateView.
 */
package me.imid.movablecheckbox;

public final class R$id {

	public static final int checkbox = 2131493612;
	public static final int primary = 2131493609;
	public static final int summary = 2131493610;
	public static final int title = 2131492882;
	public static final int widget_frame = 2131493611;
}
