package calsalio.core_gui;

import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.graphic2d.CGAndroidTexture;

public class UIScreen {
	public UIScreen parentScreen;
	public boolean readyForClose = false;
	public int width, height;
	public boolean drawTop, drawTitle, drawBottom;

	public static UIScreen GetCurrentScreen() {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void SetCurrentScreen(UIScreen screen) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void setCaption(String caption) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void setSoftButtonImage(CGAndroidTexture left, CGAndroidTexture leftSel, CGAndroidTexture right, CGAndroidTexture rightSel) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void addButton(UIButton button) {
		throw new UnsupportedOperationException("issue 2");
	}

	public UIButton findByID(int id) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void unselectAllButtons() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void draw() {
	}

	public void drawWindowBackground() {
	}

	public void drawWindowForeground() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void autoSize() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void updateSize() {
	}

	public void onUpdate(float fTimeTick) {
	}

	public void onFocusBack() {
	}

	public boolean keyEvent(KeyCommand cmd) {
		throw new UnsupportedOperationException("issue 2");
	}

	public boolean keyTouchEvent(TouchCommand cmd) {
		throw new UnsupportedOperationException("issue 2");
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

	public boolean leftSelectSoftButton() {
		throw new UnsupportedOperationException("issue 2");
	}
}
