/*
 * Holds an image button for a UIScreen, which draws each added button and asks hit on every touch.
 * draw uses the selected image while setSelect(true) holds and one exists, else the normal image.
 */
package calsalio.core_gui;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;

/** An image button at (x, y) (its top-left corner); a touch on its image reaches the screen's actionSoftButton(id, ...). */
public class UIButton {
	public int id;
	protected int x, y;
	protected CGAndroidTexture tex, texSelected;
	protected UIScreen screen;
	protected boolean selected;

	public UIButton(int x, int y, CGAndroidTexture tex, CGAndroidTexture texSelected, CGAndroidTexture texDisabled, int id) {
		this.x = x;
		this.y = y;
		this.tex = tex;
		this.texSelected = texSelected;
		this.id = id;
	}

	public void setScreen(UIScreen screen) {
		this.screen = screen;
	}

	public void setSelect(boolean select) {
		selected = select;
	}

	public boolean hit(int px, int py) {
		// The box is the normal image's size, right and bottom edges excluded; a button with no
		// normal image is never hit.
		return tex != null && px >= x && py >= y && px < x + tex.GetWidth() && py < y + tex.GetHeight();
	}

	public void draw() {
		CGAndroidTexture t = selected && texSelected != null ? texSelected : tex;
		if (t != null)
			Graphic2D.DrawImage(t, x + offsetX(), y, 20);
	}

	/**
	 * Subclasses shift only the drawn image; hit still tests the unshifted x.
	 */
	protected int offsetX() {
		return 0;
	}
}
