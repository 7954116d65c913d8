package calsalio.engine;

import calsalio.graphic3d.MatrixF44;

public class Smoke {
	public Smoke(String tex, int n) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void update(float dt, MatrixF44 kart) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void draw() {
		throw new UnsupportedOperationException("issue 4");
	}
}
