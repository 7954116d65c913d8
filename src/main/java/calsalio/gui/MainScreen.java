package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.ObjectsCache;

/** The game's skin: menu background (see-through over a race), top bar with the title plate, bottom bar. */
public class MainScreen extends UIScreen {
	public MainScreen() {
		drawTop = drawTitle = drawBottom = true;
	}

	public void setDrawTitle(boolean drawTitle) {
		this.drawTitle = drawTitle;
	}

	public void drawWindowBackground() {
		drawSkin(this);
	}

	static void drawSkin(UIScreen screen) {
		Graphic2D.SetColor(ApplicationData.getGame().generalGameMode == 3 ? 0xFF18222E : 0xA0000000);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		if (screen.drawTop && ObjectsCache.topMenuBar != null)
			Graphic2D.DrawImage(ObjectsCache.topMenuBar, 0, 0, ApplicationData.screenWidth, ObjectsCache.topMenuBar.GetHeight(), 20);
		if (screen.drawTitle && ObjectsCache.menuTitle != null)
			Graphic2D.DrawImage(ObjectsCache.menuTitle, ApplicationData.screenWidth / 2, 2, 17);
		if (screen.drawBottom && ObjectsCache.bottomMenuBar != null)
			Graphic2D.DrawImage(ObjectsCache.bottomMenuBar, 0, ApplicationData.screenHeight, ApplicationData.screenWidth, ObjectsCache.bottomMenuBar.GetHeight(), 36);
	}

	/** The grey band across the middle of the screen that a single value is shown on. */
	void drawGreyBar() {
		int nY = ApplicationData.screenHeight / 2 - ObjectsCache.greyBar[0].GetHeight() / 2;
		for (int x = 0; x < ApplicationData.screenWidth; x += ObjectsCache.greyBar[0].GetWidth()) {
			Graphic2D.DrawImage(ObjectsCache.greyBar[0], x, nY, 20);
			Graphic2D.DrawImage(ObjectsCache.greyBar[1], x, nY, 36);
		}
	}
}
