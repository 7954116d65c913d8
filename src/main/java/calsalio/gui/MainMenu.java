package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

/** Career, single race, tutorial, options, help, credits, more games and quit. */
public class MainMenu extends ListFunnyAnimation {
	private static final String[] ITEMS = { "ID_START", "HELP_MENU_SINGLE_RACE", "ID_TUTORIAL_WND_HEADER", "ID_OPTIONS",
			"ID_HELP", "ID_AUTHORS", "ID_UPSELL_GAME", "ID_QUIT" };

	public MainMenu() {
		for (int i = 0; i < ITEMS.length; i++)
			append(ApplicationData.lp.getTranslatedString(Options.languageID, ITEMS[i]));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TITLE"));
	}

	public void currentItemChanged(int previousItem, int currentItem) {
	}

	public void currentItemSelected(int currentItem) {
		switch (currentItem) {
		case 0:
			UIScreen.SetCurrentScreen(new SelectGameMode());
			break;
		case 1:
			SelectGameMode.selectedGameMode = SelectGameMode.TOURNAMENT_TYPE_SINGLE_COMPETITION;
			UIScreen.SetCurrentScreen(new SelectTeam(0));
			break;
		case 2:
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
		default:
			UIScreen.SetCurrentScreen(new AbortApplicationTB());
		}
	}

	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new AbortApplicationTB());
		return true;
	}
}
