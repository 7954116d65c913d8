/*
 * Splits a string into lines at a separator and word-wraps each part to the box width inside a
 * margin on each side, then draws the lines from firstLine that fit, centred and clipped to the
 * box. setText and autoSize both run updateSize, which rewraps the text and, once autoSize has
 * been called, shrinks the box to its text and recentres it within the height first given. Up and
 * down scroll by one line only when the box is scrollable; every other key goes to UIScreen.
 */
package calsalio.core_gui;

import android.view.KeyEvent;
import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.Utils;
import calsalio.graphic2d.Graphic2D;
import java.util.Vector;

/** A box of text wrapped to its width ("+" breaks a line); a scrollable box scrolls with up/down. */
public class UITextBox extends UIScreen {
	protected static final int MARGIN = 10;
	protected int x, y, fontId;
	protected boolean scrollable;
	protected Vector lines = new Vector();
	protected int firstLine;
	private String m_text = "", m_separator = "+";
	private int m_top, m_maxHeight;
	private boolean m_autoSize;

	public UITextBox(int x, int y, int w, int h, boolean scrollable) {
		this.x = x;
		this.y = m_top = y;
		width = w;
		height = m_maxHeight = h;
		this.scrollable = scrollable;
	}

	public void setText(String text) {
		setText(text, "+");
	}

	public void setText(String text, String separator) {
		m_text = text;
		m_separator = separator;
		// A new text always starts scrolled to its first line.
		firstLine = 0;
		updateSize();
	}

	/** From now on the box is as high as its text (at most its given height), centred where it was given. */
	public void autoSize() {
		m_autoSize = true;
		updateSize();
	}

	public void updateSize() {
		lines = Utils.splitText(m_text, m_separator, width - 2 * MARGIN, fontId);
		if (m_autoSize) {
			// Example: 3 lines of 20 px plus two 10 px margins give 80 px; with 200 given, y moves
			// down by (200 - 80) / 2 = 60.
			height = Math.min(m_maxHeight, lines.size() * lineHeight() + 2 * MARGIN);
			y = m_top + (m_maxHeight - height) / 2;
		}
	}

	protected int lineHeight() {
		return ApplicationData.getFontByID(fontId).getFontHeight();
	}

	protected int visibleLines() {
		return (height - 2 * MARGIN) / lineHeight();
	}

	public void draw() {
		Graphic2D.SetClip(x, y, width, height);
		for (int i = firstLine; i < lines.size() && i < firstLine + visibleLines(); i++)
			Utils.drawString((String) lines.elementAt(i), x + width / 2, y + MARGIN + (i - firstLine) * lineHeight(), 17, fontId);
		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}

	public boolean keyEvent(KeyCommand cmd) {
		if (scrollable && cmd.pressed && cmd.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (firstLine > 0)
				firstLine--;
			// The key is taken even at the top, so it never reaches UIScreen.
			return true;
		}
		if (scrollable && cmd.pressed && cmd.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// Scrolls only while lines remain below the box; a text that fits never scrolls.
			if (firstLine < lines.size() - visibleLines())
				firstLine++;
			return true;
		}
		return super.keyEvent(cmd);
	}
}
