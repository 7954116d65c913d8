package calsalio.engine;

import java.util.Comparator;
import java.util.Vector;

public class SortVector extends Vector {
	public SortVector(Comparator comparator) {
		throw new UnsupportedOperationException("issue 4");
	}
}
