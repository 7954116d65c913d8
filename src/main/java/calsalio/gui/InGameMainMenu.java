/*
 * Pause menu drawn over the running race. Restart, help and quit each open their own screen.
 * Resume shares the back button's path, so both resume the game and hand control back to the race.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

/** The pause menu over the race: resume, restart (asks), help, quit (asks). Back resumes. */
public class InGameMainMenu extends ListFunnyAnimation {
	public InGameMainMenu() {
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESUME"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_RESTART"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUIT"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}

	public void currentItemChanged(int oldId, int currentItemId) {
	}

	public void currentItemSelected(int currentItemId) {
		switch (currentItemId) {
		case 0:
			// Goes through the back-button handler so resume and back behave identically.
			rightSoftButton();
			break;
		case 1:
			UIScreen.SetCurrentScreen(new AskForRestart());
			break;
		case 2:
			UIScreen.SetCurrentScreen(new HelpMenu());
			break;
		case 3:
			UIScreen.SetCurrentScreen(new AbortGameTB());
			break;
		}
	}

	public boolean rightSoftButton() {
		ApplicationData.getGame().resumeGame();
		// With no current screen, GameCanvas sends keys and touches to the race engine instead of
		// a menu.
		UIScreen.SetCurrentScreen(null);
		return true;
	}
}
