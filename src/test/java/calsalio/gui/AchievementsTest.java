/*
 * Runs a single race to its end through GameDriver, then checks which achievements are completed,
 * that each matches a fresh read from the store, and that their count matches
 * Engine.achievementsCounter and the after-race screen. finish() sets up the player's last-lap
 * crossing; a test may change other karts before stepping on to the end.
 */
package calsalio.gui;

import static android.view.KeyEvent.*;
import static calsalio.gui.Achievements.*;
import static org.junit.Assert.*;

import calsalio.GameDriver;
import calsalio.core.ApplicationData;
import calsalio.engine.Engine;
import calsalio.engine.HumanMotor;
import calsalio.engine.Kart;
import calsalio.engine.RaceTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a single race earns at its end: stored and counted; a condition not met keeps its achievement locked. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

	/** A single race of that many laps, 8 s in, the player on the last lap driving over the line. */
	static GameDriver finish(int laps, int weather) {
		GameDriver d = RaceTest.singleRace();
		// Set before the start key is pressed, after the race is built.
		Engine.maxNumLaps = laps;
		d.press(KEYCODE_DPAD_CENTER);
		d.step(8000);
		Engine.weatherState = weather;
		HumanMotor p = Engine.getLocalPlayer();
		// On piece 13, one unit from the start line at x = 0, with rotation 0, the road's -x
		// heading there.
		p.setPosition(1, 0, 0);
		p.currentTrackID = 13;
		// One lap short, so this crossing completes the race.
		p.numFinishedLaps = laps - 1;
		p.setRotation(0);
		p.setSpeed(-1.5f);
		return d;
	}

	/** How many are completed; each must be as the store has it. */
	static int stored() {
		// A new instance filled only from the store, so the check covers what was saved, not the
		// shared ApplicationData.achievements.
		Achievements read = new Achievements();
		read.readFromStore();
		int n = 0;
		for (int i = 0; i < MAX_NUM_OTHER_ACHIEVEMENTS; i++) {
			assertEquals(ApplicationData.achievements.isAchievementCompleted(i), read.isAchievementCompleted(i));
			n += read.isAchievementCompleted(i) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void singleRaceWonInTheRainEarnsItsAchievementsStoredAndCounted() {
		GameDriver d = finish(10, 2);
		d.step(200);
		assertTrue(d.screen() instanceof AfterRaceScreen);
		// The local player first in Engine.players means it won.
		assertSame(Engine.getLocalPlayer(), Engine.players.firstElement());
		for (int id : new int[] { ACHIEVEMENTS_RACE_NEWBY, ACHIEVEMENTS_TIERS_UP, ACHIEVEMENTS_WAVE_THEM, ACHIEVEMENTS_ID_AGAINST_ALL_ODDS,
				ACHIEVEMENTS_ID_RAIN_MASTER, ACHIEVEMENTS_ID_SPEED_DEMON })
			assertTrue(ApplicationData.achievements.isAchievementCompleted(id));
		for (int id : new int[] { ACHIEVEMENTS_ID_ROOKIE_DRIVER, ACHIEVEMENTS_ID_TOP_STEP, ACHIEVEMENTS_ID_HOT_CHAMPION, ACHIEVEMENTS_ID_CIRCLE_RUNNER })
			assertFalse(ApplicationData.achievements.isAchievementCompleted(id));
		assertEquals(stored(), Engine.achievementsCounter);
		assertEquals(Engine.achievementsCounter, ((AfterRaceScreen) d.screen()).nAchievements);
	}

	@Test
	public void secondPlaceInANineLapRaceLeavesTheWinsAndTyresUpLocked() {
		GameDriver d = finish(9, 0);
		// Giving the leading kart all nine laps and a 1000 ms total puts it ahead of the player.
		Kart winner = (Kart) Engine.players.elementAt(0);
		winner.numFinishedLaps = 9;
		winner.totalTime = 1000;
		d.step(200);
		assertTrue(d.screen() instanceof AfterRaceScreen);
		assertEquals(1, Engine.players.indexOf(Engine.getLocalPlayer()));
		assertTrue(ApplicationData.achievements.isAchievementCompleted(ACHIEVEMENTS_RACE_NEWBY));
		for (int id : new int[] { ACHIEVEMENTS_TIERS_UP, ACHIEVEMENTS_WAVE_THEM, ACHIEVEMENTS_ID_AGAINST_ALL_ODDS })
			assertFalse(ApplicationData.achievements.isAchievementCompleted(id));
		assertEquals(stored(), Engine.achievementsCounter);
	}
}
