package calsalio.core_gui;

public class UIFloatingTextBox {
	public UIFloatingTextBox(boolean scrollable, int x, int y, int w, int h) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void setText(String text) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void draw() {
		throw new UnsupportedOperationException("issue 2");
	}
}
