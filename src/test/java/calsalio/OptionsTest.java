/*
 * Tests that option toggles and the language pick are written to storage and read back after a
 * restart. The tests also cover resetting the application data and recording achievements. Every
 * test starts from `inMenu` in AppStartTest: a fresh start with the third language and sound off.
 * Options is row 3 of the main menu. Because `open` counts rows from the current selection,
 * consecutive `open(d, 1)` calls step one row further down each time.
 */
package calsalio;

import static android.view.KeyEvent.*;
import static calsalio.AppStartTest.*;
import static org.junit.Assert.*;

import calsalio.core.ApplicationData;
import calsalio.engine.HUD;
import calsalio.engine.UserData;
import calsalio.gui.*;
import calsalio.quadbikespro.BGStore;
import calsalio.quadbikespro.Options;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Options saved and kept over a restart, the reset of the application data, achievements. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	@Test
	public void togglesAreSavedAndSurviveARestart() {
		GameDriver d = inMenu();
		assertEquals("BOXENSTOPP", HUD.splitPitstopText.elementAt(0)); // the pit stop's text follows the chosen language
		open(d, 3);
		// Sound reads off here because `inMenu` answered the first-run sound question that way.
		assertEquals("Ton: aus", d.items().get(0));
		d.press(KEYCODE_DPAD_CENTER);
		// The first call toggles row 1, vibration. The second moves on from row 1 to row 2 and
		// toggles the graphics detail, which was on.
		open(d, 1);
		open(d, 1);
		assertEquals("[Ton: an, Vibration: an, Grafikdetails: aus, Sprache, App-Daten zurücksetzen]", d.items().toString());
		// A restart runs after the toggles, so the asserted values must come from the saved
		// configuration.
		d = d.restart();
		assertTrue(ApplicationData.soundEngine.soundOn && UserData.vibrations && !UserData.gfxOnOff);

		open(d, 3);
		// Row 3 of Options opens the same language list that is shown on a first start.
		open(d, 3);
		assertTrue(d.screen() instanceof SelectDefaultLanguage);
		assertEquals(2, Options.languageID); // nothing is applied before a pick
		// Two OK presses: the test then expects the menu in English and language 0.
		d.press(KEYCODE_SOFT_LEFT);
		d.press(KEYCODE_SOFT_LEFT);
		assertEquals("Start career", d.items().get(0));
		assertEquals(0, UserData.selectedLanguage);
		// The driver returned here is dropped; only the reloaded language id is checked.
		d.restart();
		assertEquals(0, Options.languageID);
	}

	@Test
	public void resetApplicationDataDeletesTheStoresOnlyOnOk() throws Exception {
		GameDriver d = inMenu();
		// An empty GameState store is written first, so that its deletion by the reset can be
		// seen.
		BGStore.openStoreToWrite("GameState").close();
		open(d, 3);
		open(d, 1);
		// From row 1, which the vibration toggle left selected, four downs end on the reset entry,
		// as the next assertion confirms.
		open(d, 4);
		assertTrue(d.screen() instanceof ResetAppDataTB);
		// BACK cancels, so vibration stays on and the store is still there.
		d.press(KEYCODE_SOFT_RIGHT);
		assertTrue(d.screen() instanceof Options);
		assertTrue(UserData.vibrations);
		assertNotNull(BGStore.openStoreToRead("GameState"));

		// An achievement and a season win are set first, so that the reset has something to clear.
		ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_SPEED_DEMON);
		Career.seasonWins = 2;
		open(d, 4);
		// OK resets. Every store, the achievements, the season wins and the toggles go back to
		// their defaults, and the list is shown in English.
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof Options);
		assertNull(BGStore.openStoreToRead("Achievements"));
		assertFalse(ApplicationData.achievements.isAchievementCompleted(Achievements.ACHIEVEMENTS_ID_SPEED_DEMON));
		assertEquals(0, Career.seasonWins);
		assertFalse(UserData.vibrations);
		assertTrue(ApplicationData.soundEngine.soundOn);
		assertEquals("Sound: on", d.items().get(0));
		assertNull(BGStore.openStoreToRead("Configuration"));
		assertNull(BGStore.openStoreToRead("GameState"));
		// With Configuration deleted, the next start asks the first-run questions again.
		assertTrue(d.restart().screen() instanceof SelectDefaultLanguage);
	}

	@Test
	public void achievementsAreRecordedKeptAndShown() {
		GameDriver d = inMenu();
		// The return value is 1 when the achievement is newly completed and 0 when it is repeated.
		assertEquals(1, ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_SPEED_DEMON));
		assertEquals(0, ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_SPEED_DEMON));
		d = d.restart();
		assertTrue(ApplicationData.achievements.isAchievementCompleted(Achievements.ACHIEVEMENTS_ID_SPEED_DEMON));
		assertFalse(ApplicationData.achievements.isAchievementCompleted(Achievements.ACHIEVEMENTS_ID_GO_GO_GO));
		open(d, 0);
		// Row 0 of the main menu leads to a two-row list, and its row 1 shows the gathered
		// achievements.
		assertEquals(2, d.items().size());
		open(d, 1);
		assertTrue(d.screen() instanceof GatheredAchievements);
		// Four RIGHT presses reach an entry shown as unlocked; one more reaches a locked one.
		for (int i = 0; i < 4; i++)
			d.press(KEYCODE_DPAD_RIGHT);
		assertEquals("Freigeschaltet", GameDriver.field(d.screen(), "csLockState"));
		d.press(KEYCODE_DPAD_RIGHT);
		assertEquals("Gesperrt", GameDriver.field(d.screen(), "csLockState"));
	}
}
