package calsalio.engine;

import java.util.Comparator;

/** Orders GameObjects farther from the camera first, so transparent ones are drawn back to front. */
public class CompareAlphaObjects implements Comparator {
	private float[] camera = new float[3];

	public int compare(Object a, Object b) {
		CameraManager.getCameraPosition(camera);
		float da = distance((GameObject) a), db = distance((GameObject) b);
		return da > db ? -1 : (da < db ? 1 : 0);
	}

	private float distance(GameObject go) {
		float x = go.matrix[12] - camera[0], y = go.matrix[13] - camera[1], z = go.matrix[14] - camera[2];
		return x * x + y * y + z * z;
	}
}
