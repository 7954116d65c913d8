package calsalio.gui;

import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;

public class MainTextBox extends UITextBox {
	public MainTextBox(int x, int y, int w, int h, boolean scrollable) {
		this(x, y, w, h, scrollable, 0, true, null);
	}

	public MainTextBox(int x, int y, int w, int h, boolean scrollable, UIScreen parent) {
		this(x, y, w, h, scrollable, 0, true, parent);
	}

	public MainTextBox(int x, int y, int w, int h, boolean scrollable, int fontId, boolean hasBackground, UIScreen parent) {
		super(x, y, w, h, scrollable);
		throw new UnsupportedOperationException("issue 2");
	}
}
