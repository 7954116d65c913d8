package calsalio.graphic3d;

/**
 * OpenGL column-major 4x4 matrix: a[0..2] X axis, a[4..6] Y axis, a[8..10] Z axis, a[12..14]
 * translation. post* multiplies on the right (M = M * X), pre* on the left (M = X * M).
 */
public class MatrixF44 {
	public float[] a = new float[16];

	public void setIdentity() {
		CopyMatrix(identity(), a);
	}

	public void set(float[] m) {
		CopyMatrix(m, a);
	}

	public void set(MatrixF44 m) {
		CopyMatrix(m.a, a);
	}

	/** Gauss-Jordan elimination with partial pivoting; a singular matrix is left as it is. */
	public void invert() {
		float[] m = new float[16];
		float[] r = identity();
		CopyMatrix(a, m);
		// element (row, col) is at [col * 4 + row]
		for (int c = 0; c < 4; c++) {
			int p = c;
			for (int row = c + 1; row < 4; row++)
				if (Math.abs(m[c * 4 + row]) > Math.abs(m[c * 4 + p]))
					p = row;
			if (m[c * 4 + p] == 0)
				return;
			for (int k = 0; k < 4; k++) {
				float t = m[k * 4 + c]; m[k * 4 + c] = m[k * 4 + p]; m[k * 4 + p] = t;
				t = r[k * 4 + c]; r[k * 4 + c] = r[k * 4 + p]; r[k * 4 + p] = t;
			}
			float d = m[c * 4 + c];
			for (int k = 0; k < 4; k++) {
				m[k * 4 + c] /= d;
				r[k * 4 + c] /= d;
			}
			for (int row = 0; row < 4; row++) {
				float f = m[c * 4 + row];
				if (row == c || f == 0)
					continue;
				for (int k = 0; k < 4; k++) {
					m[k * 4 + row] -= f * m[k * 4 + c];
					r[k * 4 + row] -= f * r[k * 4 + c];
				}
			}
		}
		CopyMatrix(r, a);
	}

	public void postTranslate(float x, float y, float z) {
		float[] t = identity();
		t[12] = x;
		t[13] = y;
		t[14] = z;
		Mul(a, t, a);
	}

	/** Rotation of deg degrees about the axis (x, y, z), as glRotatef builds it. */
	public void postRotate(float deg, float x, float y, float z) {
		float l = (float) Math.sqrt(x * x + y * y + z * z);
		x /= l;
		y /= l;
		z /= l;
		float c = (float) Math.cos(Math.toRadians(deg));
		float s = (float) Math.sin(Math.toRadians(deg));
		float[] r = identity();
		r[0] = x * x * (1 - c) + c;
		r[1] = y * x * (1 - c) + z * s;
		r[2] = x * z * (1 - c) - y * s;
		r[4] = x * y * (1 - c) - z * s;
		r[5] = y * y * (1 - c) + c;
		r[6] = y * z * (1 - c) + x * s;
		r[8] = x * z * (1 - c) + y * s;
		r[9] = y * z * (1 - c) - x * s;
		r[10] = z * z * (1 - c) + c;
		Mul(a, r, a);
	}

	public void postScale(float x, float y, float z) {
		float[] s = identity();
		s[0] = x;
		s[5] = y;
		s[10] = z;
		Mul(a, s, a);
	}

	public void preRotateY(float rad) {
		float[] r = identity();
		r[0] = r[10] = (float) Math.cos(rad);
		r[8] = (float) Math.sin(rad);
		r[2] = -r[8];
		Mul(r, a, a);
	}

	public void preRotateZ(float rad) {
		float[] r = identity();
		r[0] = r[5] = (float) Math.cos(rad);
		r[1] = (float) Math.sin(rad);
		r[4] = -r[1];
		Mul(r, a, a);
	}

	public static void CopyMatrix(float[] src, float[] dst) {
		System.arraycopy(src, 0, dst, 0, 16);
	}

	/** out = l * r; out may be l or r. */
	static void Mul(float[] l, float[] r, float[] out) {
		float[] m = new float[16];
		for (int c = 0; c < 4; c++)
			for (int row = 0; row < 4; row++)
				m[c * 4 + row] = l[row] * r[c * 4] + l[4 + row] * r[c * 4 + 1] + l[8 + row] * r[c * 4 + 2] + l[12 + row] * r[c * 4 + 3];
		CopyMatrix(m, out);
	}

	private static float[] identity() {
		float[] m = new float[16];
		m[0] = m[5] = m[10] = m[15] = 1;
		return m;
	}

	/** Applies the 3x3 part of m to v (no translation). */
	public static void MatrixF44_Mul_VectorF3(VectorF3 v, MatrixF44 m, VectorF3 out) {
		float[] a = m.a;
		float x = a[0] * v.x + a[4] * v.y + a[8] * v.z;
		float y = a[1] * v.x + a[5] * v.y + a[9] * v.z;
		float z = a[2] * v.x + a[6] * v.y + a[10] * v.z;
		out.x = x;
		out.y = y;
		out.z = z;
	}
}
