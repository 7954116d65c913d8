package calsalio.graphic3d;

public class MatrixF44 {
	public float[] a = new float[16];

	public void setIdentity() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void set(float[] m) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void set(MatrixF44 m) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void invert() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void postTranslate(float x, float y, float z) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void postRotate(float deg, float x, float y, float z) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void postScale(float x, float y, float z) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void preRotateY(float rad) {
		throw new UnsupportedOperationException("issue 2");
	}

	public void preRotateZ(float rad) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void CopyMatrix(float[] src, float[] dst) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void MatrixF44_Mul_VectorF3(VectorF3 v, MatrixF44 m, VectorF3 out) {
		throw new UnsupportedOperationException("issue 2");
	}
}
