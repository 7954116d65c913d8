package calsalio.engine;

public class CareerKart {
	public float power, momentum, handling, nitro;

	public int getNitroLevel() {
		throw new UnsupportedOperationException("issue 3");
	}

	public int getNitro2Level() {
		throw new UnsupportedOperationException("issue 3");
	}

	public int getHandlingLevel() {
		throw new UnsupportedOperationException("issue 3");
	}
}
