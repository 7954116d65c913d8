package calsalio.graphic2d;

public class CGFont {
	public String encodeDynamicString(String s) {
		return s;
	}

	public int getFontHeight() {
		throw new UnsupportedOperationException("issue 2");
	}

	public int getFontSpacing() {
		throw new UnsupportedOperationException("issue 2");
	}
}
