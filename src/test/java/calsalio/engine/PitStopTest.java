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
		RaceTest.place(p, 0, 130, -2.4f, 10); // the right side of the road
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
	public void pitLaneIsAShortStretchAtTheRightSideEnteredByChoice() {
		GameDriver d = RaceTest.singleRace();
		d.press(KEYCODE_DPAD_CENTER);
		d.step(3100);
		HumanMotor p = Engine.getLocalPlayer();
		d.hold(KEYCODE_DPAD_RIGHT, 300);
		assertNotEquals(0, p.getRotation(), 1); // the grid is no pit lane
		RaceTest.place(p, 0, 130, 0, 10);
		p.setRotation(0);
		p.ForceDamage(60);
		for (int t = 0; t < 150; t++) {
			d.step(33);
			assertEquals(0, Engine.pitStopGame.pitStopState);
		}
		assertTrue(p.position[0] < 60); // past the lane: the middle of the road drives on
		int n = Road.naviPoints.size();
		for (int i = n - 14; i < n; i++) { // the lane and the tutorial's step lie on the -x straight
			float[] a = Engine.gl.road.getNavigationPoint(i).position, b = Engine.gl.road.getNavigationPoint((i + 1) % n).position;
			assertTrue(a[2] == 0 && b[0] < a[0] && a[0] > 0);
		}
	}
}
