package calsalio.gui;

public abstract class ListFunnyAnimation extends MainListAnimated {
	public int wndAreaHeight;
}
