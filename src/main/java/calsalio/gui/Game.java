package calsalio.gui;

public class Game {
	public int generalGameMode = 3;
	public static boolean leftTouchKeyPressed, rightTouchKeyPressed;

	public void pauseGame() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void resumeGame() {
		throw new UnsupportedOperationException("issue 2");
	}

	public boolean isGamePaused() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void askAbortToMainMenu() {
		throw new UnsupportedOperationException("issue 4");
	}

	public static boolean isAnyGameStored() {
		throw new UnsupportedOperationException("issue 3");
	}

	public static void restoreGame() {
		throw new UnsupportedOperationException("issue 3");
	}

	public static void storeGame() {
		throw new UnsupportedOperationException("issue 3");
	}
}
