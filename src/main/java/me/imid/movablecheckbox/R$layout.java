/*
 * Layout ids: CheckBoxPreference inflates preference as each row and preference_widget_checkbox
 * into that row's widget frame.
 */
package me.imid.movablecheckbox;

//资源布局的id可见与layout目录下的文件变化
public final class R$layout {

	public static final int main = 2130903194;
	public static final int preference = 2130903202;
	public static final int preference_widget_checkbox = 2130903203;

}
