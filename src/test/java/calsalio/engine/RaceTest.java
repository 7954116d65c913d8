/*
 * Takes a single race through the app, from a fresh start through team, driver and track to a race
 * that waits for a key. `drive` then steers by the road's direction until a screen opens. Other
 * tests set positions, laps and times directly, through `place` and fields, to check lap counting,
 * race order and the time estimate after a crash. `singleRace` and `place` are also used by
 * PitStopTest.
 */
package calsalio.engine;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import calsalio.GameDriver;
import calsalio.core.ApplicationData;
import calsalio.gui.*;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The race through the app: a single race to the results, a destroyed bike, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {
	GameDriver d;

	/** Fresh start, main menu, single race with the first team, driver and track: the race waits for a key. */
	public static GameDriver singleRace() {
		// Statics keep their values across tests in one process, so they are reset before the
		// start.
		TutorialScreen.tutorialStatus = 0; // statics other tests leave behind
		Career.currentKart = 0;
		GameDriver d = GameDriver.start(true);
		// Up to four OK presses answer whatever first-run questions come before the main menu.
		for (int i = 0; i < 4 && !(d.screen() instanceof MainMenu); i++)
			d.press(KEYCODE_SOFT_LEFT);
		d.step(1000);
		// Row 1 of the main menu opens the team selection, as AppStartTest checks.
		d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_DPAD_CENTER);
		for (int i = 0; i < 3; i++)
			d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SelectTrack);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof LoadingLevelScreen);
		// After about 99 ms of loading, no screen is current, which the tests take as the race
		// view.
		d.step(99);
		assertNull(d.screen());
		return d;
	}

	/** Steers with the arrow keys toward the road's direction until a screen opens; repairs in a pit stop. */
	public static void drive(GameDriver d, int seconds) {
		HumanMotor p = Engine.getLocalPlayer();
		// Each turn takes about 99 ms, so `seconds * 10` turns give roughly that many seconds. The
		// loop ends as soon as any screen opens.
		for (int t = 0; t < seconds * 10 && d.screen() == null; t++) {
			// An orientation within ±0.1 of the road counts as straight, so the key is released
			// and only time passes.
			float o = Road.getCarToRoadOrientation2(p.getRotation(), p.currentNaviPoint);
			if (Engine.pitStopGame.pitStopState == 2)
				d.press(KEYCODE_DPAD_CENTER);
			else if (o < -0.1f)
				d.hold(KEYCODE_DPAD_LEFT, 99);
			else if (o > 0.1f)
				d.hold(KEYCODE_DPAD_RIGHT, 99);
			else
				d.step(99);
		}
	}

	static void place(Kart k, int laps, float x, float z, int track) {
		// The height is always set to 0; the lap count and track id are written as given, without
		// checks.
		k.setPosition(x, 0, z);
		k.numFinishedLaps = laps;
		k.currentTrackID = track;
	}

	static Kart kart(int i) {
		return (Kart) Engine.players.elementAt(i);
	}

	@Test
	public void singleRaceOfOneLapDrivenToTheResults() {
		d = singleRace();
		HumanMotor p = Engine.getLocalPlayer();
		assertEquals(12, Engine.players.size());
		assertSame(p, Engine.players.lastElement());
		Engine.maxNumLaps = 1;
		d.step(2000);
		assertFalse(Engine.stopAndGo);
		// Two seconds without input leave the race unstarted. A touch starts the countdown, and
		// only 3.1 s later is stopAndGo true.
		d.touch(400, 240); // a phone has no keys: a touch starts as a key does
		assertFalse(Engine.stopAndGo);
		d.step(3100);
		assertTrue(Engine.stopAndGo);
		drive(d, 60);

		assertTrue(d.screen() instanceof AfterRaceScreen);
		assertEquals(1, p.numFinishedLaps);
		assertTrue(p.bestLapTime > 25000 && p.bestLapTime < 40000 && p.totalTime > p.bestLapTime);
		assertEquals(Engine.noCollisions, ApplicationData.achievements.isAchievementCompleted(Achievements.ACHIEVEMENTS_ID_CLEAN_LICENSE));
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SummaryRaceTable);
		assertEquals(12, d.items().size());
		// The results are expected to be ordered by total time, ascending.
		for (int i = 1; i < 12; i++)
			assertTrue(kart(i - 1).totalTime <= kart(i).totalTime);
		assertTrue(d.items().get(Engine.players.indexOf(p)).contains(p.getNick()));
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof RepeatRaceScreen);
		// After the summary, the race data are unloaded.
		assertNull(Engine.gl);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SelectTrack);
	}

	@Test
	public void destroyedBikeEndsTheRaceWithTheOthersTimesEstimated() {
		d = singleRace();
		d.press(KEYCODE_DPAD_CENTER);
		d.step(8000);
		HumanMotor p = Engine.getLocalPlayer();
		// Setting body damage to 0 destroys the bike, and 3 s later the destroyed screen is open
		// and the game is paused.
		p.ForceDamage(0);
		d.step(3000);
		assertTrue(d.screen() instanceof CarDestroyedScreen);
		assertTrue(ApplicationData.getGame().isGamePaused());
		d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof AfterRaceScreen);
		assertSame(p, Engine.players.lastElement());
		// The destroyed player gets 99999999 and goes last. The others get totals above three
		// times their current lap time, in ascending order.
		assertEquals(99999999, p.totalTime);
		for (int i = 0; i < 11; i++) {
			assertTrue(kart(i).totalTime > kart(i).getCurrentLapTime() * 3);
			assertTrue(kart(i).totalTime <= kart(i + 1).totalTime);
		}
	}

	@Test
	public void lapsCountForwardAndBackwardOverTheLine() {
		d = singleRace();
		Engine.maxNumLaps = 5;
		d.press(KEYCODE_DPAD_CENTER);
		d.step(8000);
		HumanMotor p = Engine.getLocalPlayer();
		// The player starts at x 1 on track 13, heading 0 with speed -1.5, and crosses x 0 in 200
		// ms. That finishes the lap, and track 0 follows. The best lap is about the 31000 ms set,
		// within 300 ms.
		place(p, 0, 1, 0, 13);
		p.setRotation(0);
		p.setSpeed(-1.5f);
		p.lapTime = 31000;
		d.step(200);
		assertEquals(1, p.numFinishedLaps);
		assertEquals(0, p.currentTrackID);
		assertEquals(31000, p.bestLapTime, 300);
		// Heading 180 from x -2 crosses the line the other way, which takes the lap back and
		// returns to track 13.
		place(p, 1, -2, 0, 0);
		p.setRotation(180);
		p.setSpeed(-1.5f);
		d.step(200);
		assertEquals(0, p.numFinishedLaps);
		assertEquals(13, p.currentTrackID);
	}

	@Test
	public void raceOrderIsFinishTimeThenLapsThenWayAlongTheRoad() {
		d = singleRace();
		Engine.maxNumLaps = 3;
		Kart f1 = kart(3), f2 = kart(4), a = kart(0), b = kart(1), c = kart(2), p = Engine.getLocalPlayer();
		place(f1, 3, -30, 0, 0);
		f1.totalTime = 90000;
		place(f2, 3, -20, 0, 0);
		f2.totalTime = 80000;
		place(a, 1, -48, 3, 1);
		place(b, 1, 120, 40, 7);
		place(c, -1, 2, 1.5f, 13); // just before the line, its nearest point on the line
		place(p, 0, -2, -1.5f, 0);
		d.step(33);
		// Finished karts come first, by time (80000 before 90000). The rest are ordered by laps,
		// then by track id: lap 1 on track 7 goes before lap 1 on track 1, then lap 0, then lap
		// -1.
		assertEquals(Arrays.asList(f2, f1, b, a, p, c), Engine.players.subList(0, 6));
	}

	@Test
	public void quickUpdateCrashEstimatesFromThePaceSoFar() {
		d = singleRace();
		Engine.maxNumLaps = 1;
		Kart done = kart(0), half = kart(1), quarter = kart(2), p = Engine.getLocalPlayer();
		// Only four karts are kept, so the expected order covers the whole list.
		Engine.players.retainAll(Arrays.asList(done, half, quarter, p));
		place(done, 1, -30, 0, 0);
		done.totalTime = 40000;
		place(half, 0, 120, 40, 7); // navigation point 28 of 56
		half.totalTime = 2000;
		half.lapTime = 14000;
		place(quarter, 0, -20, 40, 3); // navigation point 14
		quarter.lapTime = 10000;
		p.totalTime = 99999999;
		Engine.m_Engine.quickUpdateCrash(500);
		// Unfinished karts get estimated totals: 32500 for the one halfway round and 40500 for the
		// one at a quarter. The finished kart keeps 40000, and the player's 99999999 is left as it
		// was.
		assertEquals(32500, half.totalTime);
		assertEquals(40500, quarter.totalTime);
		assertEquals(Arrays.asList(half, done, quarter, p), Engine.players);
		assertEquals(99999999, p.totalTime);
	}

	@Test
	public void aBotNearThePlayerMovesAsideToPass() {
		d = singleRace();
		d.press(KEYCODE_DPAD_CENTER);
		d.step(3100);
		assertTrue(Engine.stopAndGo);
		Bot b = (Bot) kart(0);
		// The bot is set to 0.5, and the player is placed 2 units from it along x. One 99 ms step
		// must change the factor.
		b.setPathLRFactor(0.5f);
		Engine.getLocalPlayer().setPosition(b.position[0] + 2, 0, b.position[2]);
		d.step(99);
		assertNotEquals(0.5f, b.getPathLRFactor(), 0.01f);
	}

	@Test
	public void botsLapTheLoopOnTheirOwnBetweenTheBands() {
		d = singleRace();
		Engine.maxNumLaps = 2;
		d.press(KEYCODE_DPAD_CENTER);
		// For 45 seconds the player holds DOWN, while each bot is checked every second to stay
		// strictly between the bands (0 < across < 1).
		for (int s = 0; s < 45; s++) {
			d.hold(KEYCODE_DPAD_DOWN, 1000);
			for (int i = 0; i < 12; i++) {
				Kart k = kart(i);
				float across = Engine.gl.road.distanceToBand(Engine.gl.road.getNearestNaviPoint(k.position[0], k.position[2]), k.position[0], k.position[2]);
				assertTrue(k == Engine.getLocalPlayer() || across > 0 && across < 1);
			}
		}
		for (int i = 0; i < 12; i++)
			if (kart(i) instanceof Bot)
				assertEquals(1, kart(i).numFinishedLaps);
	}
}
