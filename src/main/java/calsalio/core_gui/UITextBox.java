package calsalio.core_gui;

public class UITextBox extends UIScreen {
	public UITextBox(int x, int y, int w, int h, boolean scrollable) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void setText(String text) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void setText(String text, String separator) {
		throw new UnsupportedOperationException("issue 2");
	}
}
