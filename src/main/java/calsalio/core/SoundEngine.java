package calsalio.core;

public class SoundEngine {
	public boolean soundOn = true;

	public void onGameEvent(int event, Object data) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void pauseSound(int sound) {
		throw new UnsupportedOperationException("issue 2");
	}
}
