/*
 * Base for menus and tables. Rows are tab-joined strings in items, laid out in the centred menu
 * window and scrolled so currentItem stays visible. Keys, touches and soft buttons all lead to
 * setCurrentItem, which notifies currentItemChanged, or to currentItemSelected, which subclasses
 * implement. drawList recomputes row height, visible count and scroll offset each frame. onUpdate
 * advances the slide-in time, which onFocusBack resets. Touch handling maps a point to a row with
 * the same geometry and scroll offset the last draw used, so both must stay in step.
 */
package calsalio.gui;

import android.view.KeyEvent;
import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core.Utils;
import calsalio.core_gui.UIListColumn;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Platform;
import java.util.Vector;

/**
 * A list of rows (one cell per column) in the menu window: up/down move currentItem, fire and OK
 * select it. A touched row is the button 1000 + its index: pressing highlights it, releasing
 * selects it.
 */
public abstract class MainList extends MainScreen {
	private static final int LIST_X = 20;
	public Vector columns = new Vector();
	public Vector headers = new Vector();
	public boolean showHeaders, showScrollbars;
	public int currentItem;
	/** The rows, their cells joined by tabs. */
	protected Vector items = new Vector();
	/**
	 * m_highLight of -1 marks no row; m_firstRow is the first visible row, adjusted in drawList.
	 */
	private int m_fontId, m_highLight = -1, m_firstRow;
	private boolean m_animated;
	private float m_animTime;

	public MainList(int fontId, boolean animated, int firstItem) {
		m_fontId = fontId;
		m_animated = animated;
		currentItem = firstItem;
	}

	public abstract void currentItemChanged(int previousItem, int currentItem);

	public abstract void currentItemSelected(int currentItem);

	/** Column 0 starts a row; the others add a cell to the last row. */
	public void append(String text, int column) {
		// A cell for a later column on an empty list starts the first row instead of failing on
		// lastElement.
		if (column == 0 || items.isEmpty())
			items.addElement(text);
		else
			items.setElementAt(items.lastElement() + "\t" + text, items.size() - 1);
	}

	public void clearList() {
		items.removeAllElements();
		// Scrolling resets with the rows; currentItem is left unchanged.
		m_firstRow = 0;
	}

	/** Marks a row (the player's) with a red band. */
	public void setHighLightIndex(int index) {
		m_highLight = index;
	}

	protected int areaTop() {
		return (ApplicationData.screenHeight - Platform.MENU_WINDOW_AREA_HEIGHT) / 2;
	}

	private int rowHeight() {
		// Single-column menus take the selection image's height when it is loaded; otherwise
		// tables use the font height and menus one and a half times it.
		if (columns.size() <= 1 && ObjectsCache.menuListItemSelect != null)
			return ObjectsCache.menuListItemSelect.GetHeight();
		int fontHeight = ApplicationData.getFontByID(m_fontId).getFontHeight();
		return columns.size() > 1 ? fontHeight : fontHeight * 3 / 2;
	}

	private int rowsTop() {
		return areaTop() + (showHeaders ? rowHeight() : 0);
	}

	private int visibleRows() {
		// Counts the rows between rowsTop and the bottom of the centred window: on a 480 high
		// screen the window runs from 60 to 420, so 24 px rows without headers give (420 - 60) /
		// 24 = 15.
		return ((ApplicationData.screenHeight + Platform.MENU_WINDOW_AREA_HEIGHT) / 2 - rowsTop()) / rowHeight();
	}

	/** Menus that fit are centred in their area; tables start at its top. */
	private int firstRowY() {
		// With 15 visible rows and 5 items, free is 10 and a menu moves down 10 * 24 / 2 = 120 px,
		// which centres it; tables and overflowing menus start at the top.
		int free = visibleRows() - items.size();
		return columns.size() <= 1 && free > 0 ? rowsTop() + free * rowHeight() / 2 : rowsTop();
	}

	private void setCurrentItem(int item) {
		// Only a real change notifies the subclass.
		if (item != currentItem) {
			int previous = currentItem;
			currentItem = item;
			currentItemChanged(previous, item);
		}
	}

	public void draw() {
		drawList();
	}

	protected void drawList() {
		int rows = visibleRows(), rh = rowHeight(), y = firstRowY(), w = ApplicationData.screenWidth - 2 * LIST_X;
		// Keeps currentItem in view: scrolling up makes it the first visible row, scrolling down
		// makes it the last.
		if (currentItem < m_firstRow)
			m_firstRow = currentItem;
		if (currentItem >= m_firstRow + rows)
			m_firstRow = currentItem - rows + 1;
		if (showHeaders)
			drawRow((String[]) headers.toArray(new String[0]), y - rh, 0);
		for (int i = m_firstRow; i < items.size() && i < m_firstRow + rows; i++, y += rh) {
			// animated lists slide their rows in from alternate sides, one after another
			float done = m_animated ? Math.min(1, Math.max(0, (m_animTime - i * 0.06f) / 0.25f)) : 1;
			// dx is the offset still to slide: even rows come in from the right, odd rows from the
			// left, and it reaches 0 when done is 1.
			int dx = (int) ((1 - done) * ApplicationData.screenWidth) * (i % 2 == 0 ? 1 : -1);
			if (i == m_highLight) {
				Graphic2D.SetColor(0x80C03030);
				Graphic2D.FillRect(LIST_X, y, w, rh);
			}
			// Menus centre the selection image on the row; tables stretch it over the full row.
			if (i == currentItem && ObjectsCache.menuListItemSelect != null) {
				if (columns.size() <= 1)
					Graphic2D.DrawImage(ObjectsCache.menuListItemSelect, ApplicationData.screenWidth / 2 + dx, y, 17);
				else
					Graphic2D.DrawImage(ObjectsCache.menuListItemSelect, LIST_X, y, w, rh, 20);
			}
			drawRow(((String) items.elementAt(i)).split("\t"), y, dx);
		}
		// The thumb's position and length follow the scroll and the visible share: 30 items in 15
		// rows of 24 px give a 180 px thumb at the top while m_firstRow is 0.
		if (showScrollbars && items.size() > rows) {
			Graphic2D.SetColor(0x60FFFFFF);
			Graphic2D.FillRect(ApplicationData.screenWidth - 14, firstRowY(), 6, rows * rh);
			Graphic2D.SetColor(0xFFFFFFFF);
			Graphic2D.FillRect(ApplicationData.screenWidth - 14, firstRowY() + rows * rh * m_firstRow / items.size(), 6, rows * rh * rows / items.size());
		}
	}

	private void drawRow(String[] cells, int y, int dx) {
		y += rowHeight() / 2;
		// Without columns, only the first cell is drawn, centred.
		if (columns.size() == 0) {
			Utils.drawString(cells[0], ApplicationData.screenWidth / 2 + dx, y, 3, m_fontId);
			return;
		}
		int x = LIST_X + dx;
		// Cells beyond the columns, and columns without a cell, are not drawn.
		for (int c = 0; c < columns.size() && c < cells.length; c++) {
			UIListColumn column = (UIListColumn) columns.elementAt(c);
			int w = (int) (column.widthFraction * (ApplicationData.screenWidth - 2 * LIST_X));
			// The anchor follows the column's alignment: centre of the column, its right edge, or
			// its left edge.
			int anchorX = (column.alignment & Graphic2D.HCENTER) != 0 ? x + w / 2 : (column.alignment & Graphic2D.RIGHT) != 0 ? x + w : x;
			Utils.drawString(cells[c], anchorX, y, column.alignment | Graphic2D.VCENTER, m_fontId);
			x += w;
		}
	}

	public void onUpdate(float fTimeTick) {
		m_animTime += fTimeTick;
	}

	public void onFocusBack() {
		m_animTime = 0;
	}

	public boolean keyEvent(KeyCommand cmd) {
		if (cmd.pressed && cmd.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (currentItem > 0)
				setCurrentItem(currentItem - 1);
			return true;
		}
		if (cmd.pressed && cmd.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (currentItem < items.size() - 1)
				setCurrentItem(currentItem + 1);
			return true;
		}
		return super.keyEvent(cmd);
	}

	public boolean keyTouchEvent(TouchCommand cmd) {
		if (super.keyTouchEvent(cmd))
			return true;
		int y = firstRowY();
		// Touches above the rows or in the side margins are not rows and fall through.
		if (cmd.y < y || cmd.x < LIST_X || cmd.x >= ApplicationData.screenWidth - LIST_X)
			return false;
		int row = m_firstRow + (cmd.y - y) / rowHeight();
		// Touches below the last item or past the visible rows are not rows.
		if (row >= items.size() || row >= m_firstRow + visibleRows())
			return false;
		return actionSoftButton(1000 + row, cmd.onPressed);
	}

	/** Row buttons (1000 + index): a press highlights the row, a release selects it. */
	public boolean actionSoftButton(int id, boolean pressed) {
		// Ids outside the row range go to the inherited soft-button handling.
		if (id < 1000 || id >= 1000 + items.size())
			return super.actionSoftButton(id, pressed);
		if (pressed)
			setCurrentItem(id - 1000);
		else
			currentItemSelected(id - 1000);
		return true;
	}

	/**
	 * Fire selects the current row, just as the left soft button does.
	 */
	public boolean onFireAction() {
		currentItemSelected(currentItem);
		return true;
	}

	public boolean leftSoftButton() {
		currentItemSelected(currentItem);
		return true;
	}
}
