package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.quadbikespro.BGStore;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

/** The season is over: shows the player's final place (0-based in), forgets the stored career; OK to the main menu. */
public class EndOfCareerScreen extends MainScreen {
	private String text;

	public EndOfCareerScreen(int heroPosition) {
		text = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_END_OF_CAREER") + (heroPosition + 1);
		BGStore.deleteStore("GameState");
		Options.writeToStore(); // keeps seasonWins
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}

	public void draw() {
		Utils.drawString(text, ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, 3, 0);
	}

	public boolean leftSoftButton() {
		ApplicationData.goToMainMenu();
		return true;
	}

	public boolean onFireAction() {
		return leftSoftButton();
	}
}
