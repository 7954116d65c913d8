package calsalio.engine;

import java.util.Comparator;

public class CompareAlphaObjects implements Comparator {
	public int compare(Object a, Object b) {
		throw new UnsupportedOperationException("issue 4");
	}
}
