/*
 * Main menu: builds its rows from ITEMS and sends each row index to its next screen. The trial
 * flag decides both how many rows appear and where the first two rows lead. Quit, row 7, has no
 * case of its own and reaches the quit confirmation through default, as back does.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

/** Career, single race, tutorial, options, help, credits, more games and quit (in the trial also ads and the full version). */
public class MainMenu extends ListFunnyAnimation {
	/**
	 * currentItemSelected switches on positions in this order, so reordering the keys means
	 * changing the switch as well.
	 */
	private static final String[] ITEMS = { "ID_START", "HELP_MENU_SINGLE_RACE", "ID_TUTORIAL_WND_HEADER", "ID_OPTIONS",
			"ID_HELP", "ID_AUTHORS", "ID_UPSELL_GAME", "ID_QUIT", "ID_DISABLE_ADS_HEADER", "ID_BUY_FULL_HEADER" };

	public MainMenu() {
		// the last two, about ads and the full version, only in the trial
		for (int i = 0; i < (ApplicationData.demoEnabled ? ITEMS.length : ITEMS.length - 2); i++)
			append(ApplicationData.lp.getTranslatedString(Options.languageID, ITEMS[i]));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TITLE"));
	}

	public void currentItemChanged(int previousItem, int currentItem) {
	}

	public void currentItemSelected(int currentItem) {
		switch (currentItem) {
		case 0:
			UIScreen.SetCurrentScreen(ApplicationData.demoEnabled ? new NotInDemoVersion(false, 0, true, this) : new SelectGameMode());
			break;
		case 1:
			// The mode is set before team selection opens.
			SelectGameMode.selectedGameMode = SelectGameMode.TOURNAMENT_TYPE_SINGLE_COMPETITION;
			UIScreen.SetCurrentScreen(ApplicationData.demoEnabled ? new ShowTrialLimitationsInfo() : new SelectTeam(0));
			break;
		case 2:
			// The tutorial resets its state, marks itself active, picks track 0 and loads the race
			// directly.
			TutorialScreen.ResetTutorial();
			TutorialScreen.tutorialStatus = 1;
			SelectTrack.selectedTrack = 0;
			UIScreen.SetCurrentScreen(new LoadingLevelScreen());
			break;
		case 3:
			UIScreen.SetCurrentScreen(new Options());
			break;
		case 4:
			UIScreen.SetCurrentScreen(new HelpMenu());
			break;
		case 5:
			UIScreen.SetCurrentScreen(new AboutTB(false, 0, true, this));
			break;
		case 6:
			UIScreen.SetCurrentScreen(new AskForGetMoreGames());
			break;
		case 8:
			UIScreen.SetCurrentScreen(new AboutAds(false, 0, true, this));
			break;
		case 9:
			UIScreen.SetCurrentScreen(new AskForFullVersion());
			break;
		// Reached by row 7, quit.
		default:
			UIScreen.SetCurrentScreen(new AbortApplicationTB());
		}
	}

	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new AbortApplicationTB());
		return true;
	}
}
