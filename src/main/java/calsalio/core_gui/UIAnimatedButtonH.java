package calsalio.core_gui;

import calsalio.graphic2d.CGAndroidTexture;

public class UIAnimatedButtonH extends UIButton {
	public UIAnimatedButtonH(int x, int y, CGAndroidTexture tex, CGAndroidTexture texSelected, int id) {
		super(x, y, tex, texSelected, tex, id);
	}

	public void setAnimDir(float dir) {
		throw new UnsupportedOperationException("issue 2");
	}
}
