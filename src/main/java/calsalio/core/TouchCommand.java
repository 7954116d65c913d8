/*
 * A touch at screen pixel (x, y); onPressed is false on release.
 */
package calsalio.core;

public class TouchCommand {
	public int x;
	public int y;
	public boolean onPressed;

	public TouchCommand(int x, int y, boolean onPressed) {
		this.x = x;
		this.y = y;
		this.onPressed = onPressed;
	}
}
