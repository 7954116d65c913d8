package calsalio.gui;

public class CarSelectionScreen extends MainScreen {
	public CarSelectionScreen() {
		throw new UnsupportedOperationException("issue 3");
	}
}
