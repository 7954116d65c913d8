package calsalio.engine;

import java.util.Comparator;
import java.util.Vector;

/** A Vector kept in the comparator's order: addElement inserts after the elements not after it. */
public class SortVector extends Vector {
	private Comparator comparator;

	public SortVector(Comparator _comparator) {
		comparator = _comparator;
	}

	public synchronized void addElement(Object o) {
		int i = size();
		while (i > 0 && comparator.compare(elementAt(i - 1), o) > 0)
			i--;
		insertElementAt(o, i);
	}
}
