/*
 * Drives the menus key by key through GameDriver and checks the static Career state they leave:
 * the new career's settings, nick checks, garage purchases and money, a career stored and resumed
 * after restart, season standings, the single-race path, texture release and the upgrade tables.
 * Career fields are static and shared between tests, so tests set or clear the values they rely
 * on.
 */
package calsalio.gui;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import calsalio.GameDriver;
import calsalio.core.ApplicationData;
import calsalio.engine.CareerKart;
import calsalio.engine.Upgrade;
import calsalio.graphic2d.TextureManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The career and single-race setup, from the main menu through the keys a player presses. */
@RunWith(RobolectricTestRunner.class)
public class CareerTest {
	GameDriver d;

	/**
	 * Starts as a fresh install and presses the left soft key up to four times to pass the opening
	 * screens, then lets one second pass.
	 */
	void menu() {
		d = GameDriver.start(true);
		for (int i = 0; i < 4 && !(d.screen() instanceof MainMenu); i++)
			d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof MainMenu);
		d.step(1000);
	}

	void type(String s) {
		for (char c : s.toCharArray())
			d.type(c);
	}

	/** Main menu -> new career -> nick -> team 2, driver 1, 5 laps -> the season screen. */
	void newCareer() {
		menu();
		d.press(KEYCODE_DPAD_CENTER);
		assertTrue(d.screen() instanceof SelectGameMode);
		d.step(1000);
		d.press(KEYCODE_DPAD_CENTER);
		assertTrue(d.screen() instanceof EditChampionshipsUserName);
		// "Ace7", then delete removes the 7 and "9" makes "Ace9".
		type("Ace7");
		d.press(KEYCODE_DEL);
		type("9");
		d.press(KEYCODE_SOFT_LEFT);
		assertEquals("Ace9", EditChampionshipsUserName.playerNick);
		assertTrue(d.screen() instanceof SelectTeam);
		// Two steps right pick team 2.
		d.press(KEYCODE_DPAD_RIGHT);
		d.press(KEYCODE_DPAD_RIGHT);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SelectDriver);
		// One step right picks driver 1.
		d.press(KEYCODE_DPAD_RIGHT);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SelectLapNo);
		// Two steps right give the 5 laps checked below.
		d.press(KEYCODE_DPAD_RIGHT);
		d.press(KEYCODE_DPAD_RIGHT);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SelectTrack_Season);
	}


	@Test
	public void newCareerCopiesNickTeamDriverAndLaps() {
		// A leftover value that the new career must reset to 0.
		Career.points = 777;
		newCareer();
		assertEquals(2, Career.teamID);
		assertEquals(1, Career.driverID);
		assertEquals(5, Career.lapNo);
		assertEquals(0, Career.raceID);
		assertEquals(0, Career.points);
		assertTrue(Career.isTrackAvailable(0));
		assertFalse(Career.isTrackAvailable(1));
	}

	@Test
	public void emptyNickIsRefused() {
		menu();
		d.press(KEYCODE_DPAD_CENTER);
		d.step(1000);
		d.press(KEYCODE_DPAD_CENTER);
		EditChampionshipsUserName editor = (EditChampionshipsUserName) d.screen();
		// Typing and deleting one letter leaves the nick empty, which OK refuses.
		type("x");
		d.press(KEYCODE_DEL);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof NoEmptyStringAllowed);
		d.press(KEYCODE_SOFT_LEFT);
		// Closing the refusal returns to the same editor instance.
		assertSame(editor, d.screen());
		// Sixteen letters are cut to the first twelve.
		type("abcdefghijklmnop");
		d.press(KEYCODE_SOFT_LEFT);
		assertEquals("abcdefghijkl", EditChampionshipsUserName.playerNick);
	}

	@Test
	public void garageBuysOnlyWithMoneyCareerContinuesAfterARestartAndANewOneAsksFirst() {
		newCareer();
		d.touchButton(100);
		GarageScreen garage = (GarageScreen) d.screen();
		// With no money, either soft key closes the refusal and returns to the same garage.
		for (int key : new int[] { KEYCODE_SOFT_LEFT, KEYCODE_SOFT_RIGHT }) {
			d.press(KEYCODE_SOFT_LEFT);
			assertTrue(d.screen() instanceof NoEnoughMoneyTB);
			d.press(key);
			assertSame(garage, d.screen());
		}
		assertEquals(0, Career.getKart(0).getNitroLevel());
		assertTrue(Game.isAnyGameStored()); // stored once its setup ended

		Career.points = 10000;
		// The first nitro level costs 3000: 10000 - 3000 = 7000.
		d.press(KEYCODE_SOFT_LEFT);
		assertEquals(7000, Career.points);
		assertEquals(1, Career.getKart(0).getNitroLevel());
		assertTrue(Game.isAnyGameStored());
		d.press(KEYCODE_SOFT_RIGHT);
		assertTrue(d.screen() instanceof SelectTrack_Season);

		// Wipes the career in memory, so the values checked after restart can only come from the
		// store.
		Career.reset();
		Career.teamID = Career.driverID = 0;
		EditChampionshipsUserName.playerNick = "";
		d = d.restart();
		for (int i = 0; i < 4 && !(d.screen() instanceof MainMenu); i++)
			d.press(KEYCODE_SOFT_LEFT);
		d.step(1000);
		d.press(KEYCODE_DPAD_CENTER);
		d.step(1000);
		// The mode screen's first item resumes the stored career straight at the season screen.
		d.press(KEYCODE_DPAD_CENTER);
		assertTrue(d.screen() instanceof SelectTrack_Season);
		assertEquals(7000, Career.points);
		assertEquals(1, Career.getKart(0).getNitroLevel());
		assertEquals(2, Career.teamID);
		assertEquals(1, Career.driverID);
		assertEquals("Ace9", EditChampionshipsUserName.playerNick);

		// a new career over the stored one asks first: cancel keeps it, OK starts afresh
		d.press(KEYCODE_SOFT_RIGHT);
		// Pass 0 cancels with the right soft key and keeps the 7000 points; pass 1 confirms with
		// the left one and starts afresh.
		for (int ok = 0; ok < 2; ok++) {
			assertTrue(d.screen() instanceof SelectGameMode);
			d.step(1000);
			d.press(KEYCODE_DPAD_DOWN);
			d.press(KEYCODE_DPAD_CENTER);
			assertTrue(d.screen() instanceof ResetAplicationDataTB);
			assertEquals(7000, Career.points);
			d.press(ok == 0 ? KEYCODE_SOFT_RIGHT : KEYCODE_SOFT_LEFT);
		}
		assertTrue(d.screen() instanceof EditChampionshipsUserName);
		assertEquals(0, Career.points);
		assertEquals(0, Career.getKart(0).getNitroLevel());
	}

	@Test
	public void standingsSortByPointsSummedOverRacesLowerIndexWinsTies() {
		newCareer();
		// racesScore[race][driver]: driver 3 has 25, driver 5 has 18 + 7 = 25, driver 0 has 12,
		// driver 20 has 9.
		Career.racesScore[0][3] = 25;
		Career.racesScore[0][5] = 18;
		Career.racesScore[1][5] = 7;
		Career.racesScore[1][0] = 12;
		Career.racesScore[1][20] = 9;
		Career.teamID = 0;
		Career.driverID = 0;
		assertEquals(25, Career.getSummaryPointsForPlayer(5));
		d.touchButton(102);
		assertTrue(d.screen() instanceof SummarySeasonTablePreview);
		// Rows are place, short name, points; driver i uses key team_driver with team = i/2 + 1
		// and driver = i%2 + 1, so 3 gives 2_2, 5 gives 3_2, 0 gives 1_1, 20 gives 11_1, and
		// driver 3 comes before 5 on the tie.
		String[] expected = { "1. ", "2_2", "25", "2. ", "3_2", "25", "3. ", "1_1", "12", "4. ", "11_1", "9" };
		for (int i = 0; i < 12; i++)
			assertEquals(i % 3 == 1 ? ApplicationData.lp.getTranslatedString(0, "ID_SHORT_NAME_" + expected[i]) : expected[i],
					d.items().get(i / 3).split("\t")[i % 3]);
		d.press(KEYCODE_SOFT_RIGHT);
		assertTrue(d.screen() instanceof SelectTrack_Season);
	}

	@Test
	public void chosenLapsHoldAndSeasonTablesListEveryDriverNickOnThePlayersRow() {
		newCareer(); // the player is driver 5 (team 2, driver 1)
		// The last race, with the player leading on points.
		Career.raceID = 10;
		Career.seasonWins = 0;
		Career.racesScore[0][5] = 25;
		d.touchButton(102);
		// The preview lists all 24 drivers by short name and leaves seasonWins alone.
		assertEquals(24, d.items().size());
		assertEquals("1. \t" + ApplicationData.lp.getTranslatedString(0, "ID_SHORT_NAME_3_2") + "\t25", d.items().get(0));
		assertEquals(0, Career.seasonWins);
		d.press(KEYCODE_SOFT_RIGHT);
		// Button 101 leaves the chosen 5 laps in place.
		d.touchButton(101);
		assertEquals(5, Career.lapNo);
		// The full table puts the nick on the player's row and, with raceID 10 and the player
		// first, counts a season win.
		calsalio.core_gui.UIScreen.SetCurrentScreen(new SummarySeasonTable());
		assertEquals(24, d.items().size());
		assertEquals("1. \tAce9\t25", d.items().get(0));
		assertFalse(d.items().get(1).contains("Ace9"));
		assertEquals(1, Career.seasonWins);
		// seasonWins is static, so it is cleared for later tests.
		Career.seasonWins = 0;
	}

	@Test
	public void singleRaceReachesSelectTrackAndPicksTheBike() {
		Career.currentKart = 0;
		menu();
		// The second main-menu item is the single race.
		d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_DPAD_CENTER);
		assertTrue(d.screen() instanceof SelectTeam);
		d.press(KEYCODE_SOFT_LEFT);
		d.press(KEYCODE_SOFT_LEFT);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SelectTrack);
		// All 11 tracks are open in a single race, unlike a new career.
		for (int i = 0; i < 11; i++)
			assertTrue(Career.isTrackAvailable(i));
		d.press(KEYCODE_SOFT_RIGHT);
		assertTrue(d.screen() instanceof CarSelectionScreen);
		// Left from kart 0 wraps round to kart 3.
		d.press(KEYCODE_DPAD_LEFT);
		assertEquals(3, Career.currentKart);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SelectTrack);
		assertEquals(3, Career.currentKart);
		d.press(KEYCODE_SOFT_RIGHT);
		d.press(KEYCODE_SOFT_RIGHT);
		assertTrue(d.screen() instanceof SelectLapNo);
	}

	@Test
	public void teamAndDriverScreensFreeTheirTexturesWhenLeft() {
		menu();
		// Texture count at the menu, before the team and driver screens load theirs.
		int n = TextureManager.GetTextures().size();
		d.press(KEYCODE_DPAD_DOWN);
		d.press(KEYCODE_DPAD_CENTER);
		d.press(KEYCODE_SOFT_LEFT);
		d.press(KEYCODE_SOFT_LEFT);
		assertTrue(d.screen() instanceof SelectLapNo);
		// Back from laps, driver and team returns to the menu.
		for (int i = 0; i < 3; i++)
			d.press(KEYCODE_SOFT_RIGHT);
		assertTrue(d.screen() instanceof MainMenu);
		assertEquals(n, TextureManager.GetTextures().size());
	}

	@Test
	public void upgradeTables() {
		for (int type = 0; type < 6; type++) {
			Upgrade[] levels = CareerKart.upgrades.getUpgradesByType(type);
			// Each of the 6 types has 4 levels, 0 to 3, with cost rising level by level.
			assertEquals(4, levels.length);
			for (int l = 1; l < 4; l++) {
				assertEquals(type, levels[l].type);
				assertEquals(l, levels[l].level);
				assertTrue(levels[l].cost > levels[l - 1].cost);
			}
		}
		CareerKart kart = new CareerKart(0.5f, 0.5f, 0.5f, 0.5f);
		for (int i = 0; i < 3; i++)
			kart.applyUpgrade(kart.getNextUpgrade(Upgrade.UPGRADE_ENGINE));
		assertNull(kart.getNextUpgrade(Upgrade.UPGRADE_ENGINE));
		// Three engine levels raise power from 0.5 to 0.65.
		assertEquals(0.65f, kart.power, 1e-5);
		kart.applyUpgrade(kart.getNextUpgrade(Upgrade.UPGRADE_TYRES));
		kart.applyUpgrade(kart.getNextUpgrade(Upgrade.UPGRADE_BODY));
		kart.applyUpgrade(kart.getNextUpgrade(Upgrade.UPGRADE_BODY));
		// As asserted, the tyres level shows in getHandlingLevel, the two body levels in
		// getNitro2Level, and nitro stays 0.
		assertEquals(1, kart.getHandlingLevel());
		assertEquals(2, kart.getNitro2Level());
		assertEquals(0, kart.getNitroLevel());
	}
}
