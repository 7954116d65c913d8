/*
 * Runs the app with GameDriver.trial set and checks the trial end to end: the limits screen,
 * single races on track 0 only, the refused career, the ads and full-version menu items, spent
 * races and play time, the expiry screens and purchase dialog, and limits kept across restarts and
 * an app-data reset. The last test runs the full version and finds none of these limits.
 */
package calsalio.gui;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import calsalio.GameDriver;
import calsalio.core.ApplicationData;
import calsalio.core_gui.UITextBox;
import calsalio.engine.Engine;
import calsalio.quadbikespro.Options;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trial (the store's stand-in answers "not purchased") and the full version set by a test. */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {
	/**
	 * Left and right soft keys as confirm and back.
	 */
	static final int OK = KEYCODE_SOFT_LEFT, BACK = KEYCODE_SOFT_RIGHT;
	GameDriver d;

	/** A fresh install (statics as a new process has them), first-run answers given, at the main menu. */
	void start(boolean trial) {
		GameDriver.trial = trial;
		// Clears Career and tutorial statics other tests may leave.
		Career.reset();
		TutorialScreen.tutorialStatus = 0;
		d = GameDriver.start(true);
		// Keeps confirming until the main menu shows.
		while (!(d.screen() instanceof MainMenu))
			d.press(OK);
	}

	@After
	public void fullVersionForTheOtherTests() {
		GameDriver.trial = false;
	}

	/**
	 * Moves down the given number of items from the top and presses centre.
	 */
	void open(int item) {
		for (int i = 0; i < item; i++)
			d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_DPAD_CENTER);
	}

	/** Single race through the trial info (OK), team, driver and laps to SelectTrack. */
	void toTrackSelection() {
		// Item 1 is the single race; the first OK passes the trial info, the next three pass team,
		// driver and laps.
		open(1);
		d.press(OK);
		for (int i = 0; i < 3; i++)
			d.press(OK);
		assertTrue(d.screen() instanceof SelectTrack);
	}

	/** Starts a race on track 0, races ms after the countdown, quits to the main menu. */
	void raceAndQuit(int ms) {
		toTrackSelection();
		d.press(OK);
		d.step(99);
		assertNull(d.screen());
		d.press(KEYCODE_DPAD_CENTER);
		// 3100 ms covers the countdown, then ms of racing before pausing and choosing item 3,
		// quit.
		d.step(3100 + ms);
		d.press(BACK);
		open(3);
		d.press(OK);
		assertTrue(d.screen() instanceof MainMenu);
	}

	@Test
	public void singleRaceShowsTheTrialLimitsFirst() throws Exception {
		start(true);
		open(1);
		assertTrue(d.screen() instanceof ShowTrialLimitationsInfo);
		// Reads UITextBox's private m_text by reflection.
		Field text = UITextBox.class.getDeclaredField("m_text");
		text.setAccessible(true);
		// A fresh trial offers 600 seconds and 5 races.
		assertTrue(text.get(d.screen()).toString().endsWith("+600 seconds of play left++5 races left+"));
		d.press(BACK);
		assertTrue(d.screen() instanceof MainMenu);
		open(1);
		d.press(OK);
		assertTrue(d.screen() instanceof SelectTeam);
		assertEquals(2, SelectGameMode.selectedGameMode);
	}

	@Test
	public void onlyTrackZeroCanBeRaced() {
		start(true);
		toTrackSelection();
		// Track 1 is refused: OK leaves the screen on SelectTrack.
		d.press(KEYCODE_DPAD_RIGHT);
		d.press(OK);
		assertTrue(d.screen() instanceof SelectTrack);
		assertFalse(Career.isTrackAvailable(1));
		d.press(KEYCODE_DPAD_LEFT);
		d.press(OK);
		assertTrue(d.screen() instanceof LoadingLevelScreen);
	}

	@Test
	public void careerIsRefusedAndTheMenuOffersAdsAndTheFullVersion() {
		start(true);
		// The trial menu has 10 items; the last two are the ads and full-version entries.
		assertEquals("[No ads, Full version]", d.items().subList(8, 10).toString());
		open(0);
		assertTrue(d.screen() instanceof NotInDemoVersion);
		d.press(BACK);
		d.step(33);
		assertTrue(d.screen() instanceof MainMenu);
		open(8);
		assertTrue(d.screen() instanceof AboutAds);
		d.press(BACK);
		d.step(33);
		assertTrue(d.screen() instanceof MainMenu);
		open(9);
		assertTrue(d.screen() instanceof AskForFullVersion);
		d.press(BACK);
		assertTrue(d.screen() instanceof MainMenu);
		open(9);
		d.press(OK);
		assertTrue(d.screen() instanceof NewYesNoDialogScreen);
		// Back on the purchase question returns to the menu.
		d.press(BACK);
		assertTrue(d.screen() instanceof MainMenu);
	}

	@Test
	public void spentLimitsEndInTrialExpiredAndThePurchaseDialog() {
		start(true);
		// One race left; racing once spends it.
		ApplicationData.demoLevelsLeft = 1;
		raceAndQuit(0);
		assertEquals(0, ApplicationData.demoLevelsLeft);
		toTrackSelection();
		// With none left, starting a race shows the expiry screen and loads no level.
		d.press(OK);
		d.step(99);
		assertTrue(d.screen() instanceof ShowTrialExpired);
		assertNull(Engine.gl);
		d.press(OK);
		assertTrue(d.screen() instanceof NewYesNoDialogScreen);
		d.press(OK); // yes: the store answers "not purchased"
		assertTrue(d.screen() instanceof MainMenu);
		// Still the trial after the store's answer, with all 10 menu items.
		assertTrue(ApplicationData.demoEnabled);
		assertEquals(10, d.items().size());

		// the racing time: 1.5 s of it left runs out during a race, which stops; spent stays spent
		ApplicationData.demoLevelsLeft = 3;
		ApplicationData.demoTimeLeft = 1500;
		toTrackSelection();
		d.press(OK);
		d.step(99);
		d.press(KEYCODE_DPAD_CENTER);
		d.step(3100 + 2000);
		assertTrue(d.screen() instanceof ShowTrialExpired);
		assertNull(Engine.gl);
		d = d.restart();
		// The spent time was stored: it reads 0 after the restart.
		assertEquals(0, ApplicationData.demoTimeLeft);
		toTrackSelection();
		d.press(OK);
		d.step(99);
		assertTrue(d.screen() instanceof ShowTrialExpired);
		d.press(OK);
		d.press(BACK);
		assertTrue(d.screen() instanceof MainMenu);
		// Three races less the one just raced leaves 2; the refused start took none.
		assertEquals(2, ApplicationData.demoLevelsLeft);
	}

	/** Opens the pause menu's "restart race" and says OK. */
	void restartRace() {
		d.press(KEYCODE_DPAD_CENTER);
		d.step(3100);
		d.press(BACK);
		open(1);
		d.press(OK);
	}

	@Test
	public void tutorialEndsInSingleRaceSetupAndRestartsCountAsTrialRaces() {
		start(true);
		open(2);
		d.step(99);
		d.press(KEYCODE_DPAD_CENTER);
		// past the steps to the last one's window; closing it ends the tutorial
		TutorialScreen.currentTutorialIndex = TutorialScreen.TUTORIAL_END_INDEX - 1;
		TutorialScreen.stepGuard[TutorialScreen.currentTutorialIndex] = 1;
		d.step(14000);
		assertTrue(d.screen() instanceof TutorialScreen);
		d.press(OK);
		assertTrue(d.screen() instanceof SelectTeam);
		assertEquals(2, SelectGameMode.selectedGameMode);

		// Four OKs through team, driver, laps and track 0 start a race.
		for (int i = 0; i < 4; i++)
			d.press(OK);
		d.step(99);
		// Two below the five a fresh trial starts with.
		assertEquals(3, ApplicationData.demoLevelsLeft);
		restartRace();
		assertNull(d.screen());
		// A confirmed restart counts as another race: 3 becomes 2.
		assertEquals(2, ApplicationData.demoLevelsLeft);
		ApplicationData.demoLevelsLeft = 0;
		// With none left, the restart ends in the expiry screen and unloads the level.
		restartRace();
		assertTrue(d.screen() instanceof ShowTrialExpired);
		assertNull(Engine.gl);
	}

	@Test
	public void limitsSurviveARestartAndAResetOfTheAppData() {
		start(true);
		raceAndQuit(2500);
		long time = ApplicationData.demoTimeLeft;
		// 600000 ms less the 2500 ms raced; the bounds allow 2500 to 4000 ms spent, i.e. 596000 to
		// 597500 left.
		assertTrue("" + time, time > 596000 && time <= 597500);
		d = d.restart();
		// Five races less the one raced; the time left moves by under a second across the restart.
		assertEquals(4, ApplicationData.demoLevelsLeft);
		assertTrue(ApplicationData.demoTimeLeft >= time && ApplicationData.demoTimeLeft < time + 1000);
		time = ApplicationData.demoTimeLeft;

		// Item 3 opens Options; its item 4 asks to reset the app data.
		open(3);
		open(4);
		assertTrue(d.screen() instanceof ResetAppDataTB);
		d.press(OK);
		assertTrue(d.screen() instanceof Options);
		d = d.restart();
		// The reset brings back the first-run screens, yet the trial limits keep their values.
		assertTrue(d.screen() instanceof SelectDefaultLanguage);
		assertTrue(ApplicationData.demoEnabled);
		assertEquals(4, ApplicationData.demoLevelsLeft);
		assertEquals(time, ApplicationData.demoTimeLeft);
	}

	@Test
	public void fullVersionOpensEveryTrackAndTheCareer() {
		start(false);
		assertFalse(ApplicationData.demoEnabled);
		// The full version's menu has 8 items, without the ads and full-version entries.
		assertEquals(8, d.items().size());
		open(0);
		assertTrue(d.screen() instanceof SelectGameMode);
		d.press(BACK);
		// Zero races left would block a trial start; here the race still loads.
		ApplicationData.demoLevelsLeft = 0; // no limit counts in the full version
		open(1);
		assertTrue(d.screen() instanceof SelectTeam);
		for (int i = 0; i < 3; i++)
			d.press(OK);
		// Right picks track 1, which loads.
		d.press(KEYCODE_DPAD_RIGHT);
		d.press(OK);
		d.step(99);
		assertNull(d.screen());
		assertEquals(1, Engine.currentTrackID);
	}
}
