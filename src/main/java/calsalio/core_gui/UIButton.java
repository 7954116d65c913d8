package calsalio.core_gui;

import calsalio.graphic2d.CGAndroidTexture;

public class UIButton {
	public UIButton(int x, int y, CGAndroidTexture tex, CGAndroidTexture texSelected, CGAndroidTexture texDisabled, int id) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void setScreen(UIScreen screen) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void setSelect(boolean select) {
		throw new UnsupportedOperationException("issue 2");
	}
}
