package calsalio.engine;

import calsalio.graphic3d.Graphics3D;
import java.io.DataInputStream;
import java.io.IOException;

public class GameObject {
	public static GameObject createFromStream(DataInputStream dis) throws IOException {
		throw new UnsupportedOperationException("issue 4");
	}

	public boolean isTransparent() {
		throw new UnsupportedOperationException("issue 4");
	}

	public boolean isFirstPass() {
		throw new UnsupportedOperationException("issue 4");
	}

	public void render(Graphics3D g3D) {
		throw new UnsupportedOperationException("issue 4");
	}
}
