package calsalio.gui;

public class LoadingLevelScreen extends MainScreen {
	public LoadingLevelScreen() {
		throw new UnsupportedOperationException("issue 4");
	}
}
