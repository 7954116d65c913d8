package calsalio.gui;

public class NewYesNoDialogScreen extends MainScreen {
	public NewYesNoDialogScreen() {
		throw new UnsupportedOperationException("issue 6");
	}
}
