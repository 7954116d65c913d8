package calsalio.engine;

import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import java.util.Vector;

public class Engine {
	public static Engine m_Engine;
	public static GameLevel gl;
	public static Vector players = new Vector();
	public static int currentTrackID;
	public static int maxNumLaps = 1;
	public static boolean stopAndGo;
	public static PitStopGame pitStopGame = new PitStopGame();
	public static int achievementsCounter;
	public static boolean noCollisions = true;
	public static int weatherState;
	public static int[] wheatherType = new int[11];
	public static LevelMap levelMap;
	public static float timeMultiplayer = 1.0f;
	public static CGRainSystem rainSystem = new CGRainSystem();
	public static int lastPitStopLap = -2;
	public long m_nDeltaTime;
	public long m_nCurrentTime;

	public static HumanMotor getLocalPlayer() {
		throw new UnsupportedOperationException("issue 4");
	}

	public static Bot getTutorialOpponent() {
		throw new UnsupportedOperationException("issue 5");
	}

	public static void RandomWeather() {
		throw new UnsupportedOperationException("issue 4");
	}

	public static boolean isItNight(int track) {
		throw new UnsupportedOperationException("issue 4");
	}

	public static boolean isInPitstopHard() {
		throw new UnsupportedOperationException("issue 5");
	}

	public static void randomQualificationTimes(long min, long max) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void EnterState(IGameState state) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void CleanTrack() {
		throw new UnsupportedOperationException("issue 4");
	}

	public void RestartLevel() {
		throw new UnsupportedOperationException("issue 4");
	}

	public void quickUpdateCrash(int extraTime) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void update(long ms) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void draw() {
		throw new UnsupportedOperationException("issue 4");
	}

	public void keyEvent(KeyCommand cmd) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void touchEvent(TouchCommand cmd) {
		throw new UnsupportedOperationException("issue 4");
	}
}
