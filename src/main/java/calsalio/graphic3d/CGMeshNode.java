package calsalio.graphic3d;

import java.util.Vector;

public class CGMeshNode extends CGMesh {
	public int GetSubMeshesCount() {
		throw new UnsupportedOperationException("issue 2");
	}

	public CGSubMeshNode GetSubMesh(int i) {
		throw new UnsupportedOperationException("issue 2");
	}

	public Vector getArrSubMeshes() {
		throw new UnsupportedOperationException("issue 2");
	}
}
