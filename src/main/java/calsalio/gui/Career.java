package calsalio.gui;

import calsalio.engine.CareerKart;

public class Career {
	public static String[] countryImageNames = new String[11];
	public static boolean[] isTrackAvailable = new boolean[11];
	public static boolean[] isKartAvailable = new boolean[4];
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
	public static int[] positionPoints = new int[12];
	public static int[] positionToMoney = new int[12];
	public static float absoluteMaxSpeed = 1;

	public static boolean isTrackAvailable(int track) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static CareerKart getKart(int id) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static int getSummaryPointsForPlayer(int id) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static long getPolepositionTime(int race) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static void unlockTrack(int race) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static void reset() {
		throw new UnsupportedOperationException("issue 3");
	}

	public static float getTopSpeed(float power) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static float getTopAccel(float momentum) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static float getTurning(float handling, float speedFrac) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static float getBreaking(float handling) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static float getNitro(float nitro) {
		throw new UnsupportedOperationException("issue 3");
	}
}
