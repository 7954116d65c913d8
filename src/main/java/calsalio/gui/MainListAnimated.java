package calsalio.gui;

/**
 * A list with slide-in animation, font 0 and row 0 selected, whose rows each hold a single cell.
 */
public abstract class MainListAnimated extends MainList {
	public MainListAnimated() {
		super(0, true, 0);
	}

	public void append(String text) {
		append(text, 0);
	}
}
