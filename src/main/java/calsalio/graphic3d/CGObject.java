package calsalio.graphic3d;

public class CGObject {
	public float[] m_GlobalMatrix = new float[16];

	public static CGObject CreateObject(String name) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void SetMatrix(float[] m) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void SetPosition(float x, float y, float z) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void SetAngleAxisY(float deg) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void SetPosition() {
		throw new UnsupportedOperationException("issue 2");
	}

	public CGMesh GetMesh() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void Render() {
	}
}
