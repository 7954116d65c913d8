/*
 * Drives screens directly with key and touch commands, without the activity. The overridden
 * callbacks append to `log`, and the tests compare that text with the expected order. The game is
 * started fresh before each test, because the tests use its view and its cached images. The tests
 * cover the key press-and-release split, the soft buttons, list selection and the scrolling of a
 * text box.
 */
package calsalio.core_gui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import calsalio.GameDriver;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.gui.MainList;
import calsalio.gui.YesNoDialogBox;
import calsalio.quadbikespro.ObjectsCache;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UIScreenTest {
	/**
	 * Each callback appends a short token and a space, so the exact call order can be compared as
	 * one string.
	 */
	StringBuilder log = new StringBuilder();

	class Screen extends UIScreen {
		public boolean selectLeftAction() { log.append("sL "); return true; }
		public boolean onLeftAction() { log.append("L "); return true; }
		public boolean selectFireAction() { log.append("sF "); return true; }
		public boolean onFireAction() { log.append("F "); return true; }
		public boolean leftSoftButton() { log.append("OK "); return true; }
		public boolean rightSoftButton() { log.append("BACK "); return true; }
	}

	class List extends MainList {
		/**
		 * Builds a list of 20 rows with its selection at row `first`.
		 */
		List(int first) {
			super(0, false, first);
			for (int i = 0; i < 20; i++)
				append("row " + i, 0);
		}
		public void currentItemChanged(int previous, int current) { log.append(previous + ">" + current + " "); }
		public void currentItemSelected(int item) { log.append("sel" + item + " "); }
	}

	GameDriver d;

	@Before
	public void start() {
		d = GameDriver.start(true);
	}

	void key(UIScreen s, int code) {
		// A press and a release are sent as two commands, because screens act on each separately.
		s.keyEvent(new KeyCommand(code, (char) 0, true));
		s.keyEvent(new KeyCommand(code, (char) 0, false));
	}

	void touch(UIScreen s, int x, int y) {
		s.keyTouchEvent(new TouchCommand(x, y, true));
		s.keyTouchEvent(new TouchCommand(x, y, false));
	}

	@Test
	public void keysSelectOnPressActOnReleaseAndSoftButtonsNeedAnImage() {
		Screen s = new Screen();
		key(s, KeyEvent.KEYCODE_DPAD_LEFT);
		key(s, KeyEvent.KEYCODE_DPAD_CENTER);
		key(s, KeyEvent.KEYCODE_SOFT_LEFT);
		s.setSoftButtonImage(ObjectsCache.menuSbOK, null, ObjectsCache.menuSbBACK, null);
		key(s, KeyEvent.KEYCODE_SOFT_LEFT);
		// The bottom-right corner hits BACK. The touch in the middle of the screen must log
		// nothing.
		touch(s, 795, 475);
		touch(s, 400, 240);
		// The first SOFT_LEFT is ignored because no soft-button image was set yet, so OK is logged
		// once.
		assertEquals("sL L sF F OK BACK ", log.toString());
	}

	@Test
	public void softButtonsAreDrawnOverAScreenWhoseForegroundDrawsNothing() {
		GameDriver.frame = Bitmap.createBitmap(d.view().getWidth(), d.view().getHeight(), Bitmap.Config.ARGB_8888);
		// A yes/no box with an empty caption is shown, to test a screen whose foreground draws
		// nothing.
		UIScreen.SetCurrentScreen(new YesNoDialogBox("", "?", 0xFF000000));
		d.step(33);
		int ok = GameDriver.frame.getPixel(20, d.view().getHeight() - 25);
		// The frame is reset so that later tests draw onto a bare canvas again.
		GameDriver.frame = null;
		assertEquals(ObjectsCache.menuSbOK.bitmap.getPixel(20, 25), ok);
	}

	@Test
	public void listMovesWithUpDownAndTouchedRowHighlightsThenSelects() {
		List l = new List(0);
		// UP on row 0 logs no change, DOWN logs 0>1, and the centre key selects row 1.
		key(l, KeyEvent.KEYCODE_DPAD_UP);
		key(l, KeyEvent.KEYCODE_DPAD_DOWN);
		key(l, KeyEvent.KEYCODE_DPAD_CENTER);
		l = new List(5);
		// The touch at y 61 moves the selection from row 5 to row 0 on the press, and selects only
		// on the release.
		l.keyTouchEvent(new TouchCommand(400, 61, true));
		assertEquals(0, l.currentItem);
		l.keyTouchEvent(new TouchCommand(400, 61, false));
		assertEquals("0>1 sel1 5>0 sel0 ", log.toString());
	}

	@Test
	public void scrollableTextBoxScrollsWithinItsLines() {
		UITextBox box = new UITextBox(0, 0, 400, 100, true);
		// The '+' separators give ten lines of text.
		box.setText("1+2+3+4+5+6+7+8+9+10");
		key(box, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(0, box.firstLine);
		for (int i = 0; i < 20; i++)
			key(box, KeyEvent.KEYCODE_DPAD_DOWN);
		// Twenty downs stop at the last full page, 10 - visibleLines(); one UP then goes back by
		// one line.
		assertEquals(10 - box.visibleLines(), box.firstLine);
		key(box, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(9 - box.visibleLines(), box.firstLine);
	}
}
