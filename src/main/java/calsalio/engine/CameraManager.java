package calsalio.engine;

public class CameraManager {
	public static void setActiveCamera(int camera) {
		throw new UnsupportedOperationException("issue 4");
	}

	public static int getActiveCamera() {
		throw new UnsupportedOperationException("issue 4");
	}

	public static void setCameraRotation(float rotation) {
		throw new UnsupportedOperationException("issue 4");
	}

	public static void getCameraPosition(float[] out) {
		throw new UnsupportedOperationException("issue 4");
	}
}
