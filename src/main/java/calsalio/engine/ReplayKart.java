package calsalio.engine;

import calsalio.core.Log;
import calsalio.quadbikespro.BGStore;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's run in a championship race, frame by frame; written to the Replays store when the
 * race ends: int track, int frames, then each frame's x, y, z, rotation (floats), time (long ms)
 * and speed (float).
 */
public class ReplayKart {
	private static ByteArrayOutputStream frames = new ByteArrayOutputStream();
	private static DataOutputStream out = new DataOutputStream(frames);
	private static int numFrames;

	public static void storeFrame(float x, float y, float z, float rot, long time, float speed) {
		try {
			out.writeFloat(x);
			out.writeFloat(y);
			out.writeFloat(z);
			out.writeFloat(rot);
			out.writeLong(time);
			out.writeFloat(speed);
			numFrames++;
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "replay frame lost: " + e);
		}
	}

	static void reset() {
		frames.reset();
		numFrames = 0;
	}

	static void save() {
		BGStore store = BGStore.openStoreToWrite("Replays");
		try {
			store.getOutStream().writeInt(Engine.currentTrackID);
			store.getOutStream().writeInt(numFrames);
			store.getOutStream().write(frames.toByteArray());
			store.close();
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "Replays not written: " + e);
		}
	}
}
