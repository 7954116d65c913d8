package calsalio.gui;

import java.util.Vector;

public abstract class MainList extends MainScreen {
	public Vector columns = new Vector();
	public Vector headers = new Vector();
	public boolean showHeaders, showScrollbars;
	public int currentItem;

	public MainList(int fontId, boolean animated, int firstItem) {
		throw new UnsupportedOperationException("issue 2");
	}

	public abstract void currentItemChanged(int previousItem, int currentItem);

	public abstract void currentItemSelected(int currentItem);

	public void append(String text, int column) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void clearList() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void setHighLightIndex(int index) {
		throw new UnsupportedOperationException("issue 2");
	}
}
