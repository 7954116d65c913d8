package calsalio.engine;

import calsalio.graphic3d.CGObject;

public class MotorCache {
	public CGObject getCGObjectStright(int skin) {
		throw new UnsupportedOperationException("issue 4");
	}

	public CGObject getCGObjectRight30(int skin) {
		throw new UnsupportedOperationException("issue 4");
	}

	public CGObject getCGObjectLeft30(int skin) {
		throw new UnsupportedOperationException("issue 4");
	}

	public CGObject getWheels() {
		throw new UnsupportedOperationException("issue 4");
	}
}
