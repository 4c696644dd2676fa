/*
 * Named integer ids for drawable resources, held as compile-time constants so code refers to the
 * images by these names.
 */
package me.imid.movablecheckbox;

//资源图片的id对应res目录下的图片的具体id
public final class R$drawable {

	public static final int bottom = 2130837537;
	public static final int btn_pressed = 2130837566;
	public static final int btn_unpressed = 2130837592;
	public static final int frame = 2130837689;
	public static final int ic_launcher = 2130837715;
	public static final int mask= 2130837850;
}
