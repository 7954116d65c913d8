/*
 * One key press or release: the Android key code, its character, and pressed or released.
 */
package calsalio.core;

public class KeyCommand {
	public int keyCode;
	public char unicodeChar;
	public boolean pressed;

	public KeyCommand(int keyCode, char unicodeChar, boolean pressed) {
		this.keyCode = keyCode;
		this.unicodeChar = unicodeChar;
		this.pressed = pressed;
	}
}
