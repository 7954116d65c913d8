/*
 * Fixed layout values for an 800 by 480 base; MainList centres a window of MENU_WINDOW_AREA_HEIGHT
 * pixels in the actual screen height.
 */
package calsalio.quadbikespro;

/** Layout constants for an 800x480 screen. */
public class Platform {
	public static final int DEFAULT_TEXTBOX_X = 60;
	public static final int DEFAULT_TEXTBOX_Y = 70;
	public static final int DEFAULT_TEXTBOX_H = 340;
	public static final int BASE_BACKGROUND_WIDTH = 800;
	public static final int BASE_BACKGROUND_HEIGHT = 480;
	public static final int TACHOMETER_OFFSET_X = 10;
	public static final int TACHOMETER_OFFSET_Y = 10;
	public static final int MENU_WINDOW_AREA_HEIGHT = 360;
}
