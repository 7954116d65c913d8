package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.CGAndroidTexture;

/** A button that swings a few pixels along x, in the direction setAnimDir gives. */
public class UIAnimatedButtonH extends UIButton {
	private float m_animDir;

	public UIAnimatedButtonH(int x, int y, CGAndroidTexture tex, CGAndroidTexture texSelected, int id) {
		super(x, y, tex, texSelected, tex, id);
	}

	public void setAnimDir(float dir) {
		m_animDir = dir;
	}

	protected int offsetX() {
		return (int) (m_animDir * 6 * Math.abs(Math.sin(ApplicationData.getAppTime() * 0.004)));
	}
}
