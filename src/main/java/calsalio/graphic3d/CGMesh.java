package calsalio.graphic3d;

public class CGMesh {
	public float[] m_InitMatrix = new float[16];
	public float[] m_CurrentMatrix = new float[16];

	public CGMesh GetMainMesh() {
		throw new UnsupportedOperationException("issue 2");
	}

	public String GetName() {
		throw new UnsupportedOperationException("issue 2");
	}

	public CGMesh FindInsideByName(String name, int depth) {
		throw new UnsupportedOperationException("issue 2");
	}
}
