package calsalio.gui;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import calsalio.GameDriver;
import calsalio.engine.Engine;
import calsalio.engine.RaceTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial from the main menu: each step's window, its task, the end screen; and leaving it early. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	static final int OK = KEYCODE_SOFT_LEFT;

	static GameDriver tutorial() {
		SelectGameMode.selectedGameMode = 0; // statics other tests leave behind
		Career.currentKart = 0;
		GameDriver d = GameDriver.start(true);
		for (int i = 0; i < 4 && !(d.screen() instanceof MainMenu); i++)
			d.press(OK);
		d.step(1000);
		d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_DPAD_CENTER);
		d.step(99);
		assertEquals(2, Engine.players.size());
		assertTrue(Engine.players.contains(Engine.getTutorialOpponent()));
		return d;
	}

	/** Rides on (fire repairs in a pit stop) until the next window opens: its step. */
	static int next(GameDriver d) {
		for (int s = 0; s < 30 && d.screen() == null; s++) {
			RaceTest.drive(d, 1);
			while (Engine.pitStopGame.pitStopState == 2)
				d.press(KEYCODE_DPAD_CENTER);
		}
		assertTrue(d.screen() instanceof TutorialScreen);
		return TutorialScreen.currentTutorialIndex;
	}

	@Test
	public void tutorialPlayedThroughEveryStepToItsEndScreen() {
		GameDriver d = tutorial();
		d.press(KEYCODE_DPAD_CENTER);
		assertEquals(0, next(d));
		d.press(OK);
		assertEquals(1, next(d));
		d.press(OK);
		d.hold(KEYCODE_DPAD_LEFT, 200);
		d.hold(KEYCODE_DPAD_RIGHT, 200);
		d.hold(KEYCODE_DPAD_DOWN, 200);
		assertEquals(2, next(d));
		d.press(OK);
		d.press(KEYCODE_DPAD_UP); // nitro past the slower rival
		assertEquals(3, next(d));
		d.press(OK);
		d.hold(KEYCODE_DPAD_LEFT, 2000); // into the band
		assertEquals(4, next(d));
		d.press(OK);
		assertEquals(50, Engine.getLocalPlayer().getBodyDamage(), 0);
		d.hold(KEYCODE_DPAD_RIGHT, 150); // to the pit lane on the right
		d.step(3000);
		assertEquals(5, next(d)); // repaired in the pit lane
		assertTrue(Engine.getLocalPlayer().isMaxDamage());
		d.press(OK);
		assertTrue(d.screen() instanceof SelectGameMode);
		assertNull(Engine.gl);
		assertEquals(0, TutorialScreen.tutorialStatus);
	}

	@Test
	public void tutorialLeftEarlyEndsSoALaterRaceHasNoTutorial() {
		GameDriver d = tutorial();
		d.press(OK); // "get ready": abort
		assertTrue(d.screen() instanceof AbortGameTB);
		d.press(OK);
		assertTrue(d.screen() instanceof MainMenu);
		assertEquals(0, TutorialScreen.tutorialStatus);
	}
}
