package calsalio.gui;

public class EndOfCareerScreen extends MainScreen {
	public EndOfCareerScreen(int heroPosition) {
		throw new UnsupportedOperationException("issue 4");
	}
}
