package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.UserData;
import calsalio.quadbikespro.Options;

/**
 * Shows "loading" for a frame, then builds the race for SelectTrack.selectedTrack and clears the
 * screen so the engine runs it.
 */
public class LoadingLevelScreen extends MainScreen {
	private boolean shown = false;

	public LoadingLevelScreen() {
		setDrawTitle(false);
	}

	public void draw() {
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LOADING"),
				ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, 3, 0);
	}

	public void onUpdate(float fTimeTick) {
		if (!shown) {
			shown = true;
			return;
		}
		if (!ApplicationData.startTrialRace())
			return;
		UserData.currentGameMode = SelectGameMode.selectedGameMode;
		ApplicationData.getGame().generalGameMode = 1;
		ApplicationData.getGame().resumeGame();
		new Engine(SelectTrack.selectedTrack);
		UIScreen.SetCurrentScreen(null);
	}
}
