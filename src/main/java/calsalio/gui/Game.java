/*
 * Holds the pause state of a running race and saves or loads the career in the GameState store.
 * storeGame writes the Career fields, the nick, the track and bike unlocks, each bike's four stats
 * and upgrade levels, and every race score; restoreGame reads them back in the same order and
 * types, so a field added to one needs the same place in the other. Array lengths are not stored:
 * both sides take them from Career's arrays, so changing a length makes stores written before it
 * misread.
 */
package calsalio.gui;

import calsalio.core.Log;
import calsalio.core_gui.UIScreen;
import calsalio.engine.CareerKart;
import calsalio.quadbikespro.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Game {
	public int generalGameMode = 3;
	public static boolean leftTouchKeyPressed, rightTouchKeyPressed;

	private boolean paused;

	public void pauseGame() {
		paused = true;
	}

	public void resumeGame() {
		paused = false;
	}

	public boolean isGamePaused() {
		return paused;
	}

	/**
	 * Pauses first so the race stands still behind the AbortGameTB screen.
	 */
	public void askAbortToMainMenu() {
		pauseGame();
		UIScreen.SetCurrentScreen(new AbortGameTB());
	}

	/**
	 * A career counts as stored when the store opens for reading.
	 */
	public static boolean isAnyGameStored() {
		return BGStore.openStoreToRead("GameState") != null;
	}

	/**
	 * Reads back what storeGame wrote, in the same order.
	 */
	public static void restoreGame() {
		try {
			// Needs an existing store (see isAnyGameStored): only IOException is caught below.
			DataInputStream in = BGStore.openStoreToRead("GameState").getInStream();
			Career.raceID = in.readInt();
			Career.lapNo = in.readInt();
			Career.points = in.readInt();
			Career.teamID = in.readInt();
			Career.driverID = in.readInt();
			Career.currentKart = in.readInt();
			Career.seasonWins = in.readInt();
			EditChampionshipsUserName.playerNick = in.readUTF();
			for (int i = 0; i < Career.isTrackAvailable.length; i++)
				Career.isTrackAvailable[i] = in.readBoolean();
			for (int i = 0; i < Career.isKartAvailable.length; i++) {
				Career.isKartAvailable[i] = in.readBoolean();
				CareerKart kart = Career.getKart(i);
				kart.power = in.readFloat();
				kart.momentum = in.readFloat();
				kart.handling = in.readFloat();
				kart.nitro = in.readFloat();
				// Upgrade levels follow each bike's four stats, as many as its levels array holds.
				for (int j = 0; j < kart.levels.length; j++)
					kart.levels[j] = in.readInt();
			}
			for (int race = 0; race < Career.racesScore.length; race++)
				for (int id = 0; id < Career.racesScore[race].length; id++)
					Career.racesScore[race][id] = in.readInt();
		} catch (IOException e) {
			// A short or damaged store stops the read here: fields read so far keep their new
			// values, the rest their old ones.
			Log.DEBUG_LOG(4, "GameState unreadable: " + e);
		}
	}

	/**
	 * Keeps the career in the GameState store: race, laps, money, team, driver, bike, season
	 * wins, nick, open tracks, the bikes with their upgrades and every race's scores.
	 */
	public static void storeGame() {
		BGStore store = BGStore.openStoreToWrite("GameState");
		DataOutputStream out = store.getOutStream();
		try {
			out.writeInt(Career.raceID);
			out.writeInt(Career.lapNo);
			out.writeInt(Career.points);
			out.writeInt(Career.teamID);
			out.writeInt(Career.driverID);
			out.writeInt(Career.currentKart);
			out.writeInt(Career.seasonWins);
			out.writeUTF(EditChampionshipsUserName.playerNick);
			for (int i = 0; i < Career.isTrackAvailable.length; i++)
				out.writeBoolean(Career.isTrackAvailable[i]);
			for (int i = 0; i < Career.isKartAvailable.length; i++) {
				out.writeBoolean(Career.isKartAvailable[i]);
				CareerKart kart = Career.getKart(i);
				out.writeFloat(kart.power);
				out.writeFloat(kart.momentum);
				out.writeFloat(kart.handling);
				out.writeFloat(kart.nitro);
				for (int j = 0; j < kart.levels.length; j++)
					out.writeInt(kart.levels[j]);
			}
			for (int race = 0; race < Career.racesScore.length; race++)
				for (int id = 0; id < Career.racesScore[race].length; id++)
					out.writeInt(Career.racesScore[race][id]);
			// Closing ends the write; an IOException on the way is only logged.
			store.close();
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "GameState not written: " + e);
		}
	}
}
