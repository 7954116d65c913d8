package calsalio.gui;

public class InGameMainMenu extends MainScreen {
	public InGameMainMenu() {
		throw new UnsupportedOperationException("issue 4");
	}
}
