package calsalio.gui;

public class GarageScreen extends MainScreen {
	public GarageScreen() {
		throw new UnsupportedOperationException("issue 3");
	}
}
