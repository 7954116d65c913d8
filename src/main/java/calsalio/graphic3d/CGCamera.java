package calsalio.graphic3d;

import calsalio.core.ApplicationData;

/** The view the race is seen through (set by CameraManager): a pinhole camera, 60 degrees wide. */
public class CGCamera {
	private static float[] eye = new float[3];
	private static VectorF3 forward = new VectorF3();
	private static VectorF3 right = new VectorF3();
	private static VectorF3 up = new VectorF3();

	/** Puts the camera at eye, looking at (x, y, z), y up. */
	public static void LookAt(float[] _eye, float x, float y, float z) {
		eye[0] = _eye[0];
		eye[1] = _eye[1];
		eye[2] = _eye[2];
		forward.x = x - eye[0];
		forward.y = y - eye[1];
		forward.z = z - eye[2];
		VectorF3.VectorF3_Normalize(forward, forward);
		VectorF3 worldUp = new VectorF3();
		worldUp.y = 1;
		VectorF3.VectorF3_CrossProduct(forward, worldUp, right);
		VectorF3.VectorF3_Normalize(right, right);
		VectorF3.VectorF3_CrossProduct(right, forward, up);
	}

	/** out[0], out[1]: screen pixels of the world point; out[2]: its depth (negative behind the camera). */
	public static void World2Screen(float x, float y, float z, float[] out) {
		x -= eye[0];
		y -= eye[1];
		z -= eye[2];
		float depth = x * forward.x + y * forward.y + z * forward.z;
		float focal = ApplicationData.screenWidth * 0.866f;
		out[0] = ApplicationData.screenWidth / 2 + focal * (x * right.x + y * right.y + z * right.z) / depth;
		out[1] = ApplicationData.screenHeight / 2 - focal * (x * up.x + y * up.y + z * up.z) / depth;
		out[2] = depth;
	}
}
