/*
 * Each test boots the game through GameDriver, from a fresh start whose files are deleted, and
 * steers it only with key presses. The first-run questions lead into the main menu, and each
 * main-menu entry is expected to open its screen. `inMenu` and `open` are shared with OptionsTest
 * through a static import. `restart` destroys the activity and starts again without deleting
 * files. What is checked after it must therefore come back from storage, or from statics that the
 * process keeps.
 */
package calsalio;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UITextBox;
import calsalio.engine.UserData;
import calsalio.gui.*;
import calsalio.quadbikespro.Options;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, the language and sound questions, and the main menu's entries. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	/**
	 * OK and BACK are the two soft keys. Tests elsewhere import them so that their presses read as
	 * answers to a question.
	 */
	static final int OK = KEYCODE_SOFT_LEFT, BACK = KEYCODE_SOFT_RIGHT;

	/** A fresh start with the first-run answers given: German, sound off. */
	static GameDriver inMenu() {
		GameDriver d = GameDriver.start(true);
		// Two downs move the language list from row 0 to row 2, and OK picks that row. BACK then
		// answers the sound question, which leaves sound off, as the restart check in the first
		// test confirms.
		d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_DPAD_DOWN);
		d.press(OK);
		d.press(BACK);
		return d;
	}

	/**
	 * Counts rows from the current selection, not from the top, so each caller relies on the list
	 * having its selection at the first row when it opens.
	 */
	static void open(GameDriver d, int item) {
		for (int i = 0; i < item; i++)
			d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_DPAD_CENTER);
	}

	@Test
	public void firstStartAsksLanguageAndSoundThenRestartGoesToTheMenu() {
		GameDriver d = GameDriver.start(true);
		assertTrue(d.screen() instanceof SelectDefaultLanguage);
		// The language list is checked on its second row before anything is picked, to show that
		// the list is in place on a first start.
		assertEquals("Français", d.items().get(1));
		d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_DPAD_DOWN);
		d.press(OK);
		assertTrue(d.screen() instanceof YesNoDialogBox);
		d.press(BACK);
		assertTrue(d.screen() instanceof MainMenu);
		assertEquals("Karriere", d.items().get(0));
		assertEquals(2, UserData.selectedLanguage);

		// This start keeps the files, so it skips both questions and lands in the menu, in the
		// language chosen before.
		d = d.restart();
		assertTrue(d.screen() instanceof MainMenu);
		assertEquals("Karriere", d.items().get(0));
		assertEquals(2, Options.languageID);
		assertFalse(ApplicationData.soundEngine.soundOn);
	}

	@Test
	public void phoneBackKeyGoesBackInTheGame() {
		GameDriver d = inMenu();
		// Row 3 opens Options. The device's own back key must return to the menu without finishing
		// the activity.
		open(d, 3);
		d.press(KEYCODE_BACK);
		assertTrue(d.screen() instanceof MainMenu);
		assertFalse(d.controller.get().isFinishing());
	}

	@Test
	public void mainMenuEntriesOpenTheirScreens() {
		GameDriver d = inMenu();
		assertEquals(8, d.items().size());
		Class<?>[] opens = { SelectGameMode.class, SelectTeam.class, LoadingLevelScreen.class, Options.class, HelpMenu.class, AboutTB.class,
				AskForGetMoreGames.class, AbortApplicationTB.class };
		// Restarting before each entry puts the selection back on row 0, so `open(d, i)` reaches
		// row i.
		for (int i = 0; i < opens.length; i++) {
			d = d.restart();
			open(d, i);
			assertEquals(opens[i], d.screen().getClass());
		}
		// These statics are left set by opening the entries in the loop above.
		assertEquals(1, TutorialScreen.tutorialStatus);
		assertEquals(2, SelectGameMode.selectedGameMode);

		d = d.restart();
		open(d, 4);
		d.press(OK);
		assertTrue(d.screen() instanceof UITextBox);
		assertEquals("Steuerung", d.caption());
		d.press(BACK);
		// One more 33 ms frame runs before the help menu is checked again, and the same is done
		// after the other text boxes below.
		d.step(33);
		assertTrue(d.screen() instanceof HelpMenu);
		open(d, 1);
		assertTrue(d.screen() instanceof HelpMenuGameModes);
		d.press(OK);
		assertTrue(d.screen() instanceof UITextBox);
		d.press(BACK);
		d.step(33);
		d.press(BACK);
		d.press(BACK);
		assertTrue(d.screen() instanceof MainMenu);

		open(d, 5);
		d.press(BACK);
		d.step(33);
		assertTrue(d.screen() instanceof MainMenu);

		// Row 7 asks whether to quit. BACK keeps the menu, and only OK finishes the activity.
		open(d, 7);
		d.press(BACK);
		assertTrue(d.screen() instanceof MainMenu);
		open(d, 7);
		d.press(OK);
		assertTrue(d.controller.get().isFinishing());
	}
}
