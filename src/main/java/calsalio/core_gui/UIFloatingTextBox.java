package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.graphic2d.Graphic2D;
import java.util.Vector;

/** Text wrapped into a box of a screen, drawn centred line by line and clipped to the box. */
public class UIFloatingTextBox {
	private int m_x, m_y, m_w, m_h;
	private Vector m_lines = new Vector();

	public UIFloatingTextBox(boolean scrollable, int x, int y, int w, int h) {
		m_x = x;
		m_y = y;
		m_w = w;
		m_h = h;
	}

	public void setText(String text) {
		m_lines = Utils.splitText(text, "+", m_w, 0);
	}

	public void draw() {
		Graphic2D.SetClip(m_x, m_y, m_w, m_h);
		for (int i = 0; i < m_lines.size(); i++)
			Utils.drawString((String) m_lines.elementAt(i), m_x + m_w / 2, m_y + i * ApplicationData.defaultFont.getFontHeight(), 17, 0);
		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}
}
