package calsalio.core;

import java.util.Vector;

public class Utils {
	public static void drawString(String s, int x, int y, int anchor, int fontId) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void drawTimeString(long ms, int x, int y, int anchor, int fontId) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static int stringWidth(String s, int fontId) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static Vector splitText(String text, String separator, int width) {
		return splitText(text, separator, width, 0);
	}

	public static Vector splitText(String text, String separator, int width, int fontId) {
		throw new UnsupportedOperationException("issue 2");
	}
}
