package calsalio.graphic3d;

public class CGCamera {
	public static void World2Screen(float x, float y, float z, float[] out) {
		throw new UnsupportedOperationException("issue 4");
	}
}
