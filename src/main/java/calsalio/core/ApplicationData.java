package calsalio.core;

import android.view.KeyEvent;
import calsalio.graphic2d.CGFont;
import calsalio.gui.Achievements;
import calsalio.gui.Game;

public class ApplicationData {
	public static int screenWidth = 800;
	public static int screenHeight = 480;
	public static LanguagePack lp;
	public static CGFont defaultFont;
	public static Game game;
	public static Achievements achievements;
	public static SoundEngine soundEngine;
	public static final int SoftButton1_Code = KeyEvent.KEYCODE_SOFT_LEFT;
	public static final int SoftButton2_Code = KeyEvent.KEYCODE_SOFT_RIGHT;
	public static boolean isTouchScreen;
	public static boolean Enable_Smokes = true;
	public static long m_deltaTime;
	public static boolean demoEnabled = false;
	public static boolean demoTimeLimited = false;
	public static long demoTimeLeft = 0;
	public static boolean demoLevelLimited = false;
	public static int demoLevelsLeft = 0;

	public static CGFont getFontByID(int id) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static Game getGame() {
		return game;
	}

	public static boolean isLeftPressed() {
		throw new UnsupportedOperationException("issue 2");
	}

	public static boolean isRightPressed() {
		throw new UnsupportedOperationException("issue 2");
	}

	public static boolean isDownPressed() {
		throw new UnsupportedOperationException("issue 2");
	}

	public static long getAppTime() {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void quitApp() {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void goToMainMenu() {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void showLoadingSplash() {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void askForSoundMasterSwitch() {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void update(long ms) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void draw() {
		throw new UnsupportedOperationException("issue 2");
	}
}
