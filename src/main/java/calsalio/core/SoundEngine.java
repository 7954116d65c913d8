package calsalio.core;

/**
 * Stands in for the sound device: it keeps the master switch and logs each sound event while
 * sound is on, and plays nothing.
 */
public class SoundEngine {
	public boolean soundOn = true;

	public void onGameEvent(int event, Object data) {
		if (soundOn)
			Log.DEBUG_LOG(16, "sound event " + event);
	}

	public void pauseSound(int sound) {
		if (soundOn)
			Log.DEBUG_LOG(16, "sound paused " + sound);
	}
}
