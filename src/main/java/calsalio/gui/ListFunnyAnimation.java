package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.quadbikespro.Platform;

/** An animated menu drawn over the screen's own drawing, in the lower wndAreaHeight pixels of the menu window. */
public abstract class ListFunnyAnimation extends MainListAnimated {
	public int wndAreaHeight = Platform.MENU_WINDOW_AREA_HEIGHT;

	protected int areaTop() {
		return (ApplicationData.screenHeight + Platform.MENU_WINDOW_AREA_HEIGHT) / 2 - wndAreaHeight;
	}

	public void draw() {
	}

	public void drawWindowForeground() {
		drawList();
		super.drawWindowForeground();
	}
}
