/*
 * Checks how `Utils.splitText` breaks text at a separator and wraps words to a pixel width, with
 * widths measured by `Utils.stringWidth`.
 */
package calsalio.core;

import static org.junit.Assert.assertEquals;

import calsalio.GameDriver;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
	@Test
	public void splitTextBreaksAtSeparatorAndWrapsWordsToWidth() {
		GameDriver.start(true);
		int w = Utils.stringWidth("aa bb", 2);
		// The width fits exactly "aa bb", so "cc" wraps to a new line, and "++" leaves an empty
		// line before "dd".
		assertEquals(Arrays.asList("aa bb", "cc", "", "dd"), Utils.splitText("aa bb cc++dd", "+", w, 2));
		// a word wider than the line keeps a line of its own
		assertEquals(Arrays.asList("verylongword", "x y"), Utils.splitText("verylongword x y", "+", Utils.stringWidth("x y", 0)));
	}
}
