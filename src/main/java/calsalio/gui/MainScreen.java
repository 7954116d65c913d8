package calsalio.gui;

import calsalio.core_gui.UIScreen;

public class MainScreen extends UIScreen {
	public void setDrawTitle(boolean drawTitle) {
		throw new UnsupportedOperationException("issue 2");
	}
}
