/*
 * Exercises the pause menu over a running single race, and a whole career race weekend, stepping
 * the game through GameDriver and reading Engine and Career statics. The weekend runs
 * qualification, its result and grid screens, the race, the after-race and season screens and the
 * next race unlocked; a last race won ends the career.
 */
package calsalio.gui;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import calsalio.GameDriver;
import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HumanMotor;
import calsalio.engine.Kart;
import calsalio.engine.RaceTest;
import calsalio.quadbikespro.BGStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens around the race: the pause menu, and a career race weekend to the season table. */
@RunWith(RobolectricTestRunner.class)
public class RaceMenusTest {
	GameDriver d;

	/**
	 * Moves down the given number of items from the top and confirms with the left soft key.
	 */
	void select(int item) {
		for (int i = 0; i < item; i++)
			d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_SOFT_LEFT);
	}

	@Test
	public void pauseMenuResumesRestartsHelpsAndQuits() {
		d = RaceTest.singleRace();
		d.press(KEYCODE_DPAD_CENTER);
		d.step(4000);
		d.press(KEYCODE_SOFT_RIGHT);
		assertTrue(d.screen() instanceof InGameMainMenu);
		// While paused, stepping must not advance the engine clock.
		long time = Engine.m_Engine.m_nCurrentTime;
		d.step(1000);
		assertEquals(time, Engine.m_Engine.m_nCurrentTime);
		// Item 0 resumes: no screen over the race, and time runs again.
		select(0);
		assertNull(d.screen());
		d.step(500);
		assertTrue(Engine.m_Engine.m_nCurrentTime > time);

		d.press(KEYCODE_SOFT_RIGHT);
		select(1);
		assertTrue(d.screen() instanceof AskForRestart);
		d.press(KEYCODE_SOFT_RIGHT);
		assertTrue(d.screen() instanceof InGameMainMenu);
		select(1);
		// Confirming the restart puts the player back on the grid: no finished laps yet (-1), x =
		// 25.5, no stop-and-go.
		d.press(KEYCODE_SOFT_LEFT);
		assertNull(d.screen());
		HumanMotor p = Engine.getLocalPlayer();
		assertFalse(Engine.stopAndGo);
		assertEquals(-1, p.numFinishedLaps);
		assertEquals(25.5f, p.getPos()[0], 1e-3);

		d.press(KEYCODE_DPAD_CENTER);
		d.step(3500);
		d.press(KEYCODE_SOFT_RIGHT);
		select(2);
		assertTrue(d.screen() instanceof HelpMenu);
		d.press(KEYCODE_SOFT_RIGHT);
		assertTrue(d.screen() instanceof InGameMainMenu);
		select(3);
		assertTrue(d.screen() instanceof AbortGameTB);
		// Back on the quit question resumes the race unpaused.
		d.press(KEYCODE_SOFT_RIGHT);
		assertNull(d.screen());
		assertFalse(ApplicationData.getGame().isGamePaused());
		d.press(KEYCODE_SOFT_RIGHT);
		select(3);
		// Confirming quit returns to the main menu and unloads the level.
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof MainMenu);
		assertNull(Engine.gl);
	}


	@Test
	public void careerQualificationThenRaceBanksPointsAndMoneyAndUnlocksTheNextRace() {
		// Clears tutorial state other tests may leave.
		TutorialScreen.tutorialStatus = 0;
		d = GameDriver.start(true);
		for (int i = 0; i < 4 && !(d.screen() instanceof MainMenu); i++)
			d.press(KEYCODE_SOFT_LEFT);
		d.step(1000);
		d.press(KEYCODE_DPAD_CENTER);
		d.step(1000);
		d.press(KEYCODE_DPAD_CENTER);
		// A one-letter nick, then four OKs through nick, team, driver and laps.
		d.type('Q');
		for (int i = 0; i < 4; i++)
			d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SelectTrack_Season);
		// Button 101 starts qualification: the player alone, for one lap.
		d.touchButton(101);
		d.step(99);
		assertEquals(1, Engine.players.size());
		assertEquals(1, Engine.maxNumLaps);
		d.press(KEYCODE_DPAD_CENTER);
		d.step(3100);
		RaceTest.drive(d, 60);

		// the bots' times lie between the pole time and 20 s more; everybody sorted by time
		assertTrue(d.screen() instanceof QualificationRaceResultScreen);
		assertEquals(12, Engine.players.size());
		HumanMotor p = Engine.getLocalPlayer();
		for (int i = 0; i < 12; i++) {
			Kart k = (Kart) Engine.players.elementAt(i);
			// Bots' times fall in 30000 to 50000 ms; the player's own time is not bounded.
			assertTrue(k == p || k.totalTime >= 30000 && k.totalTime <= 50000);
			assertTrue(i == 0 || ((Kart) Engine.players.elementAt(i - 1)).totalTime <= k.totalTime);
		}
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof QualificationRaceTable);
		// Copy of the qualifying order, taken before the race loads.
		int[] grid = Career.qualificationPos.clone();
		d.press(KEYCODE_SOFT_LEFT);
		d.step(99);
		assertFalse(Career.isQualificationRound);
		for (int i = 0; i < 12; i++)
			assertEquals(grid[i], ((Kart) Engine.players.elementAt(i)).getDriverID());
		p = Engine.getLocalPlayer();
		// Set after loading, so the race itself is one lap.
		Engine.maxNumLaps = 1;
		d.press(KEYCODE_DPAD_CENTER);
		d.step(3100);
		RaceTest.drive(d, 60);

		assertTrue(d.screen() instanceof AfterRaceScreen);
		d.press(KEYCODE_SOFT_LEFT);
		int place = Engine.players.indexOf(p);
		// Points started at 0, so the bank equals the money for this place.
		assertEquals(Career.positionToMoney[place], Career.points);
		assertEquals(Career.positionPoints[place], Career.racesScore[0][p.getDriverID()]);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SummarySeasonTable);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SelectTrack_Season);
		// The next race is unlocked and starts with qualification again; the career and a replay
		// are stored.
		assertEquals(1, Career.raceID);
		assertTrue(Career.isTrackAvailable(1) && Career.isQualificationRound);
		assertTrue(Game.isAnyGameStored());
		assertNotNull(BGStore.openStoreToRead("Replays"));

		// after the last race, won, the career ends and is forgotten; the season win is kept
		Career.raceID = 10;
		// 1000 points in the last race make the player the season winner.
		Career.racesScore[10][p.getDriverID()] = 1000;
		int wins = Career.seasonWins;
		UIScreen.SetCurrentScreen(new SummarySeasonTable());
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof EndOfCareerScreen);
		assertFalse(Game.isAnyGameStored());
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof MainMenu);
		// Cleared in memory, so after restart wins + 1 can only come from the store.
		Career.seasonWins = 0;
		d = d.restart();
		assertEquals(wins + 1, Career.seasonWins);
	}
}
