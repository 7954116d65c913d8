package calsalio.quadbikespro;

import calsalio.gui.ListFunnyAnimation;

public class Options extends ListFunnyAnimation {
	public static int languageID = 0;

	public static void reset() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void currentItemChanged(int previousItem, int currentItem) {
	}

	public void currentItemSelected(int currentItem) {
		throw new UnsupportedOperationException("issue 2");
	}
}
