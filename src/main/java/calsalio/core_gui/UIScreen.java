package calsalio.core_gui;

import android.view.KeyEvent;
import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.ObjectsCache;
import java.util.Vector;

/**
 * A screen of the game: the one current screen gets the keys and touches and is drawn over the
 * race. Soft buttons sit at the bottom corners: left (OK) and right (BACK/CANCEL).
 */
public class UIScreen {
	private static UIScreen m_currentScreen;
	public UIScreen parentScreen;
	public boolean readyForClose = false;
	public int width, height;
	public boolean drawTop, drawTitle, drawBottom;
	protected String caption;
	private CGAndroidTexture m_leftSb, m_leftSbSel, m_rightSb, m_rightSbSel;
	private boolean m_leftSelected, m_rightSelected;
	private Vector m_buttons = new Vector();

	public static UIScreen GetCurrentScreen() {
		return m_currentScreen;
	}

	public static void SetCurrentScreen(UIScreen screen) {
		m_currentScreen = screen;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/** A null image leaves that soft button out: not drawn, and its key and touch do nothing. */
	public void setSoftButtonImage(CGAndroidTexture left, CGAndroidTexture leftSel, CGAndroidTexture right, CGAndroidTexture rightSel) {
		m_leftSb = left;
		m_leftSbSel = leftSel;
		m_rightSb = right;
		m_rightSbSel = rightSel;
	}

	public void addButton(UIButton button) {
		m_buttons.addElement(button);
	}

	public UIButton findByID(int id) {
		for (int i = 0; i < m_buttons.size(); i++)
			if (((UIButton) m_buttons.elementAt(i)).id == id)
				return (UIButton) m_buttons.elementAt(i);
		return null;
	}

	public void unselectAllButtons() {
		for (int i = 0; i < m_buttons.size(); i++)
			((UIButton) m_buttons.elementAt(i)).setSelect(false);
		m_leftSelected = m_rightSelected = false;
	}

	public void draw() {
	}

	public void drawWindowBackground() {
	}

	/** The buttons and the caption in the top bar. */
	public void drawWindowForeground() {
		for (int i = 0; i < m_buttons.size(); i++)
			((UIButton) m_buttons.elementAt(i)).draw();
		if (caption != null) {
			int barHeight = ObjectsCache.topMenuBar != null ? ObjectsCache.topMenuBar.GetHeight() : ApplicationData.defaultFont.getFontHeight() * 2;
			Utils.drawString(caption, ApplicationData.screenWidth / 2, barHeight / 2, 3, 0);
		}
	}

	/** The soft buttons at the bottom corners, drawn last whatever a screen's own drawing does. */
	public final void drawSoftButtons() {
		if (m_leftSb != null)
			Graphic2D.DrawImage(m_leftSelected && m_leftSbSel != null ? m_leftSbSel : m_leftSb, 0, ApplicationData.screenHeight, 36);
		if (m_rightSb != null)
			Graphic2D.DrawImage(m_rightSelected && m_rightSbSel != null ? m_rightSbSel : m_rightSb, ApplicationData.screenWidth, ApplicationData.screenHeight, 40);
	}

	/** Fits the screen to the device screen. */
	public void autoSize() {
		width = ApplicationData.screenWidth;
		height = ApplicationData.screenHeight;
		updateSize();
	}

	public void updateSize() {
	}

	public void onUpdate(float fTimeTick) {
	}

	public void onFocusBack() {
	}

	/** Left, right and fire: press selects, release acts. Soft buttons act on release. */
	public boolean keyEvent(KeyCommand cmd) {
		switch (cmd.keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (cmd.pressed)
				return selectLeftAction();
			unselectAllButtons();
			return onLeftAction();
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (cmd.pressed)
				return selectRightAction();
			unselectAllButtons();
			return onRightAction();
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			if (cmd.pressed)
				return selectFireAction();
			unselectAllButtons();
			return onFireAction();
		case ApplicationData.SoftButton1_Code:
			return m_leftSb != null && softButton(true, cmd.pressed);
		case ApplicationData.SoftButton2_Code:
			return m_rightSb != null && softButton(false, cmd.pressed);
		}
		return false;
	}

	/** A touch on a soft button acts as its key; on an added button it calls actionSoftButton(id, pressed). */
	public boolean keyTouchEvent(TouchCommand cmd) {
		int bottom = ApplicationData.screenHeight;
		if (m_leftSb != null && cmd.x < m_leftSb.GetWidth() && cmd.y >= bottom - m_leftSb.GetHeight())
			return softButton(true, cmd.onPressed);
		if (m_rightSb != null && cmd.x >= ApplicationData.screenWidth - m_rightSb.GetWidth() && cmd.y >= bottom - m_rightSb.GetHeight())
			return softButton(false, cmd.onPressed);
		boolean ret = false;
		for (int i = 0; i < m_buttons.size(); i++) {
			UIButton b = (UIButton) m_buttons.elementAt(i);
			if (b.hit(cmd.x, cmd.y)) {
				if (cmd.onPressed)
					b.setSelect(true);
				ret = actionSoftButton(b.id, cmd.onPressed);
				break;
			}
		}
		if (!cmd.onPressed)
			unselectAllButtons();
		return ret;
	}

	private boolean softButton(boolean left, boolean pressed) {
		if (pressed) {
			m_rightSelected = !left;
			return left ? leftSelectSoftButton() : true;
		}
		unselectAllButtons();
		return left ? leftSoftButton() : rightSoftButton();
	}

	public boolean leftSoftButton() {
		return false;
	}

	public boolean rightSoftButton() {
		return false;
	}

	public boolean actionSoftButton(int id, boolean pressed) {
		return false;
	}

	public boolean onFireAction() {
		return false;
	}

	public boolean onLeftAction() {
		return false;
	}

	public boolean onRightAction() {
		return false;
	}

	public boolean selectLeftAction() {
		return false;
	}

	public boolean selectRightAction() {
		return false;
	}

	public boolean selectFireAction() {
		return false;
	}

	/** Highlights the left soft button until the next release. */
	public boolean leftSelectSoftButton() {
		m_leftSelected = true;
		return true;
	}
}
