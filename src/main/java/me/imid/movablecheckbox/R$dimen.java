/*
 * Named integer ids for dimension resources, held as compile-time constants so lookups use the
 * names rather than the raw numbers.
 */
package me.imid.movablecheckbox;

//资源维度的id对应values的dimens.xml
public final class R$dimen {

	public static final int list_item_height = 2131099651;
	public static final int preference_icon_width = 2131099648;
	public static final int preference_margin = 2131099649;
	public static final int preference_widget_icon_width = 2131099650;
	
}
