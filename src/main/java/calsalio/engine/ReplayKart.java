package calsalio.engine;

public class ReplayKart {
	public static void storeFrame(float x, float y, float z, float rot, long time, float speed) {
		throw new UnsupportedOperationException("issue 4");
	}
}
