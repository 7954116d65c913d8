package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.graphic2d.Graphic2D;

/** A text box in the game's skin, on a dark panel. */
public class MainTextBox extends UITextBox {
	private boolean m_hasBackground;

	public MainTextBox(int x, int y, int w, int h, boolean scrollable) {
		this(x, y, w, h, scrollable, 0, true, null);
	}

	public MainTextBox(int x, int y, int w, int h, boolean scrollable, UIScreen parent) {
		this(x, y, w, h, scrollable, 0, true, parent);
	}

	public MainTextBox(int x, int y, int w, int h, boolean scrollable, int fontId, boolean hasBackground, UIScreen parent) {
		super(x, y, w, h, scrollable);
		this.fontId = fontId;
		m_hasBackground = hasBackground;
		parentScreen = parent;
		drawTop = drawTitle = drawBottom = true;
	}

	public void drawWindowBackground() {
		if (m_hasBackground)
			MainScreen.drawSkin(this);
		Graphic2D.SetColor(0xC0303A48);
		Graphic2D.FillRect(x, y, width, height);
	}

	/** Back: closes the box over its parent; without one, resumes the game and leaves it to the race. */
	public boolean rightSoftButton() {
		if (parentScreen != null)
			readyForClose = true;
		else {
			ApplicationData.getGame().resumeGame();
			UIScreen.SetCurrentScreen(null);
		}
		return true;
	}
}
