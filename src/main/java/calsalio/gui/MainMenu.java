package calsalio.gui;

public class MainMenu extends MainScreen {
	public MainMenu() {
		throw new UnsupportedOperationException("issue 2");
	}
}
