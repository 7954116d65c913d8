package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.engine.CareerKart;

public class Career {
	public static String[] countryImageNames = {"/flag_1.png", "/flag_2.png", "/flag_3.png", "/flag_4.png", "/flag_5.png", "/flag_6.png", "/flag_7.png", "/flag_8.png", "/flag_9.png", "/flag_10.png", "/flag_11.png"};
	public static boolean[] isTrackAvailable = {true, false, false, false, false, false, false, false, false, false, false};
	public static boolean[] isKartAvailable = {true, false, false, false};
	public static int currentKart;
	public static int teamID;
	public static int driverID;
	public static int raceID;
	public static int lapNo = 3;
	public static int points;
	public static int seasonWins;
	public static boolean isQualificationRound;
	public static int[] qualificationPos = new int[12];
	public static int[][] racesScore = new int[11][24];
	public static int[] positionPoints = {25, 18, 15, 12, 10, 8, 6, 4, 2, 1, 0, 0};
	public static int[] positionToMoney = {6000, 4500, 3500, 3000, 2500, 2000, 1500, 1000, 800, 600, 400, 200};
	// The four bikes as they leave the shop (power, momentum, handling, nitro, each 0..1).
	private static CareerKart[] karts = new CareerKart[4];
	// the best bike (stats 1) with both boosts
	public static float absoluteMaxSpeed = 3.8f;

	static {
		resetKarts();
	}

	private static void resetKarts() {
		for (int i = 0; i < karts.length; i++)
			karts[i] = new CareerKart(0.55f + i * 0.1f, 0.55f + i * 0.1f, 0.55f + i * 0.1f, 0.55f + i * 0.1f);
	}

	/** In the trial only track 0 may be raced. */
	public static boolean isTrackAvailable(int track) {
		return isTrackAvailable[track] && (track == 0 || !ApplicationData.demoEnabled);
	}

	public static CareerKart getKart(int id) {
		return karts[id];
	}

	public static int getSummaryPointsForPlayer(int id) {
		int sum = 0;
		for (int race = 0; race < racesScore.length; race++)
			sum += racesScore[race][id];
		return sum;
	}

	/**
	 * Every track is the same placeholder loop, so the pole time is one lap of it.
	 */
	public static long getPolepositionTime(int race) {
		return 30000;
	}

	public static void unlockTrack(int race) {
		isTrackAvailable[race] = true;
		Game.storeGame();
	}

	/**
	 * A new season: race 0, no money, no scores, track 0 open and the stock bike. seasonWins stays.
	 */
	public static void reset() {
		raceID = 0;
		points = 0;
		currentKart = 0;
		racesScore = new int[11][24];
		for (int i = 0; i < isTrackAvailable.length; i++)
			isTrackAvailable[i] = (i == 0);
		for (int i = 0; i < isKartAvailable.length; i++)
			isKartAvailable[i] = (i == 0);
		resetKarts();
	}

	public static float getTopSpeed(float power) {
		// speed 1 moves 10 units a second: the stock bike (0.55) laps the ~530-unit loop in about 30 s
		return 1.0f + 1.4f * power;
	}

	public static float getTopAccel(float momentum) {
		return 1.0f + momentum;
	}

	public static float getTurning(float handling, float speedFrac) {
		// degrees a second, a little less at speed; the loop's corners need about 50 at full speed
		return (60 + 60 * handling) * (1 - 0.3f * speedFrac);
	}

	public static float getBraking(float handling) {
		return 1.5f + handling;
	}

	public static float getNitro(float nitro) {
		return 0.3f + 0.4f * nitro;
	}
}
