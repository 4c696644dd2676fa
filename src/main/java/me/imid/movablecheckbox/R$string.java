/*
 * Named integer ids for two string resources.
 */
package me.imid.movablecheckbox;

public final class R$string {

	public static final int app_name = 2131165185;
	public static final int hello = 2131165184;
}
