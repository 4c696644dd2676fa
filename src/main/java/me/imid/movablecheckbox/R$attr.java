/*
 * Integer ids for the attributes in this package's Preference styleable, so code can name them
 * instead of writing the numbers.
 */
package me.imid.movablecheckbox;

/**
 * 这个类是为了生成id，将<attr>里面的资源做一个映射代号
 * 
 */
//资源属性的id对应values的attrs.xml文件
public final class R$attr {

	/**
	 * Each value appears once in R$styleable.Preference, sorted ascending, and a Preference_*
	 * index constant points at it, so changing a value here means changing it there too.
	 */
	public static final int sb_title = 2130771968;
	public static final int alphabeticShortcut = 2130771972;
	public static final int checkable = 2130771974;
	public static final int defaultValue = 2130771982;
	public static final int dependency = 2130771981;
	public static final int enabled = 2130771969;
	public static final int key = 2130771977;
	public static final int numericShortcut = 2130771973;
	public static final int order = 2130771979;
	public static final int orderingFromXml = 2130771976;
	public static final int persistent = 2130771970;
	public static final int selectable = 2130771975;
	public static final int shouldDisableView = 2130771983;
	public static final int summary = 2130771978;
	public static final int summaryOff = 2130771985;
	public static final int summaryOn = 2130771984;
	public static final int titleCondensed = 2130771971;
	public static final int widgetLayout = 2130771980;
}
