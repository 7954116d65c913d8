package calsalio.engine;

import calsalio.graphic3d.CGCamera;

/**
 * The race camera. Camera 1, the only one, chases the player: 6 behind him and 2.5 above, its
 * heading easing toward his. CGCamera projects through it.
 */
public class CameraManager {
	private static int activeCamera = 1;
	private static float rotation;
	private static float[] position = new float[3];

	public static void setActiveCamera(int camera) {
		activeCamera = camera;
	}

	public static int getActiveCamera() {
		return activeCamera;
	}

	/** The camera's heading in degrees, as a kart's rotation. */
	public static void setCameraRotation(float _rotation) {
		rotation = _rotation;
	}

	public static void getCameraPosition(float[] out) {
		out[0] = position[0];
		out[1] = position[1];
		out[2] = position[2];
	}

	/** Follows the player; a kart moves along -(cos r, sin r), so behind him is +(cos r, sin r). */
	public static void update(float deltaTime) {
		Kart player = Engine.getLocalPlayer();
		rotation += (player.getRotation() - rotation) * Math.min(1, 4 * deltaTime);
		float dx = (float) Math.cos(Math.toRadians(rotation));
		float dz = (float) Math.sin(Math.toRadians(rotation));
		float[] p = player.getPos();
		position[0] = p[0] + 6 * dx;
		position[1] = p[1] + 2.5f;
		position[2] = p[2] + 6 * dz;
		CGCamera.LookAt(position, p[0] - 4 * dx, p[1] + 1, p[2] - 4 * dz);
	}
}
