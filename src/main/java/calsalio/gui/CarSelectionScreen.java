/*
 * Lets the player pick a bike for a single race: the arrow buttons and left/right actions step
 * Career.currentKart through the bikes marked available, wrapping at the ends, and draw shows the
 * current bike's translated name. OK or fire goes on to SelectTrack with the track chosen before;
 * back returns to SelectLapNo.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

/**
 * Bike picker of the single race: the arrows step Career.currentKart through the available bikes,
 * OK returns to SelectTrack, back to SelectLapNo.
 */
public class CarSelectionScreen extends MainScreen {
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;

	public CarSelectionScreen() {
		super();
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_BIKE"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

		// Both arrows share one vertical centre; each sits a soft-button width in from its edge of
		// the base background, shifted by half the left arrow's width.
		int arrowsY = ApplicationData.screenHeight / 2 - ObjectsCache.arrowLeft.GetHeight() / 2;
		int arrowLeftX = ApplicationData.screenWidth / 2 - Platform.BASE_BACKGROUND_WIDTH / 2 + ObjectsCache.menuSbOK.GetWidth() - ObjectsCache.arrowLeft.GetWidth() / 2;
		int arrowRightX = ApplicationData.screenWidth / 2 + Platform.BASE_BACKGROUND_WIDTH / 2 - ObjectsCache.menuSbOK.GetWidth() - ObjectsCache.arrowLeft.GetWidth() / 2;

		UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX, arrowsY, ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID);
		rightB.setScreen(this);
		rightB.setAnimDir(1f);
		addButton(rightB);

		UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX, arrowsY, ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1f);
		addButton(leftB);
	}

	public void autoSize() {
	}

	public void draw() {
		drawGreyBar();
		// Bike name keys count from 1, so currentKart 0 shows ID_BIKE_NAME1.
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_BIKE_NAME" + (Career.currentKart + 1)), ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, 3, 0);
	}

	// Steps dir (1 or -1) to the next available bike, wrapping.
	private void stepKart(int dir) {
		// Needs at least one available bike, or the loop never ends.
		int n = Career.isKartAvailable.length;
		do {
			// Adding n keeps the sum non-negative so -1 wraps to n-1; with n = 4 and only bikes 0
			// and 2 open, stepping -1 from 0 tries 3, then stops at 2.
			Career.currentKart = (Career.currentKart + dir + n) % n;
		} while (!Career.isKartAvailable[Career.currentKart]);
	}

	public boolean onRightAction() {
		stepKart(1);
		return true;
	}

	public boolean onLeftAction() {
		stepKart(-1);
		return true;
	}

	public boolean selectLeftAction() {
		UIButton b = findByID(LEFT_ARROW_ID);
		if (b != null)
			b.setSelect(true);
		return b != null;
	}

	public boolean selectRightAction() {
		UIButton b = findByID(RIGHT_ARROW_ID);
		if (b != null)
			b.setSelect(true);
		return b != null;
	}

	public boolean onFireAction() {
		return leftSoftButton();
	}

	public boolean leftSoftButton() {
		UIScreen.SetCurrentScreen(new SelectTrack(SelectTrack.selectedTrack));
		return true;
	}

	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new SelectLapNo(SelectLapNo.selectedLapNo));
		return true;
	}

	public boolean actionSoftButton(int nID, boolean pressed) {
		// Buttons the base class knows are handled there; the arrows act only on release, after
		// every highlight is cleared.
		if (super.actionSoftButton(nID, pressed))
			return true;
		if (pressed)
			return false;
		unselectAllButtons();
		if (nID == LEFT_ARROW_ID)
			return onLeftAction();
		if (nID == RIGHT_ARROW_ID)
			return onRightAction();
		return false;
	}
}
