package calsalio.engine;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import calsalio.GameDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pit stop in a race, and where the pit lane lies. */
@RunWith(RobolectricTestRunner.class)
public class PitStopTest {
	@Test
	public void damagedBikeStopsInThePitLaneIsRepairedAndDrivesOnOnceALap() {
		GameDriver d = RaceTest.singleRace();
		Engine.maxNumLaps = 3;
		d.press(KEYCODE_DPAD_CENTER);
		d.step(3100);
		HumanMotor p = Engine.getLocalPlayer();
		PitStopGame pit = Engine.pitStopGame;
		RaceTest.place(p, 0, 130, 0, 10);
		p.setRotation(0);
		p.ForceDamage(60);
		for (int t = 0; t < 100 && pit.pitStopState == 0; t++)
			d.step(33);
		assertEquals(1, pit.pitStopState);
		assertTrue(p.position[0] < 105 && p.position[0] > 5);
		long lap = p.lapTime;
		d.press(KEYCODE_DPAD_CENTER); // held, not yet repairing
		assertEquals(60, p.getBodyDamage(), 0);
		d.step(1000);
		assertEquals(2, pit.pitStopState);
		assertEquals(0, p.speed, 0);
		assertTrue(p.lapTime >= lap + 1000);
		d.press(KEYCODE_DPAD_CENTER);
		d.touch(400, 240);
		assertEquals(80, p.getBodyDamage(), 0);
		d.press(KEYCODE_DPAD_CENTER);
		d.press(KEYCODE_DPAD_CENTER);
		assertEquals(0, pit.pitStopState);
		assertEquals(0, Engine.lastPitStopLap);
		d.step(500);
		assertTrue(p.speed < 0);
		p.ForceDamage(60); // still in the lane, this lap: no second stop
		d.step(500);
		assertEquals(0, pit.pitStopState);
		p.numFinishedLaps = 1; // the next lap stops again
		d.step(99);
		assertEquals(1, pit.pitStopState);
	}

	@Test
	public void pitLaneIsTheLastTenPointsOfTheMinusXStraightBeforeTheLine() {
		RaceTest.singleRace();
		HumanMotor p = Engine.getLocalPlayer();
		int n = Road.naviPoints.size();
		for (int i = 0; i < n; i++) {
			p.currentNaviPoint = i;
			assertEquals(i >= n - 10, Engine.isInPitstopHard());
			float[] a = Engine.gl.road.getNavigationPoint(i).position, b = Engine.gl.road.getNavigationPoint((i + 1) % n).position;
			if (i >= n - 14)
				assertTrue(a[2] == 0 && b[0] < a[0] && a[0] > 0);
		}
	}
}
