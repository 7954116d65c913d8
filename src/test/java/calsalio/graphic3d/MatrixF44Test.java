/*
 * Checks MatrixF44's order of operations: post-operations act on vertices in reverse order of the
 * calls, a pre-rotation acts after everything already in the matrix, vector multiplication leaves
 * out the translation, and invert reverses a combined transform.
 */
package calsalio.graphic3d;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class MatrixF44Test {
	/**
	 * Multiplies by the 3×3 part in place, then adds the translation from elements 12 to 14,
	 * giving the full affine transform.
	 */
	private static float[] apply(MatrixF44 m, float[] p) {
		VectorF3 v = new VectorF3();
		v.x = p[0];
		v.y = p[1];
		v.z = p[2];
		MatrixF44.MatrixF44_Mul_VectorF3(v, m, v);
		return new float[] { v.x + m.a[12], v.y + m.a[13], v.z + m.a[14] };
	}

	@Test
	public void postOperationsActFirstOnVertices() {
		MatrixF44 m = new MatrixF44();
		m.setIdentity();
		m.postTranslate(1, 2, 3);
		m.postRotate(90, 0, 1, 0); // +x turns to -z
		m.postScale(2, 2, 2);
		// (1, 0, 0) is scaled to (2, 0, 0), rotated to (0, 0, -2), then translated to (1, 2, 1).
		assertArrayEquals(new float[] { 1, 2, 1 }, apply(m, new float[] { 1, 0, 0 }), 1e-5f);
	}

	@Test
	public void preRotationsActLast() {
		MatrixF44 m = new MatrixF44();
		m.setIdentity();
		m.postTranslate(1, 2, 3);
		// Takes radians, unlike postRotate's degrees; the translation (1, 2, 3) is rotated too, to
		// (3, 2, -1).
		m.preRotateY((float) Math.PI / 2);
		assertArrayEquals(new float[] { 3, 2, -1 }, apply(m, new float[] { 0, 0, 0 }), 1e-5f);
		m.setIdentity();
		m.preRotateZ((float) Math.PI / 2);
		assertArrayEquals(new float[] { 0, 1, 0 }, apply(m, new float[] { 1, 0, 0 }), 1e-5f);
	}

	@Test
	public void mulVectorLeavesOutTheTranslation() {
		MatrixF44 m = new MatrixF44();
		m.setIdentity();
		m.postTranslate(5, 6, 7);
		m.postRotate(90, 0, 1, 0);
		VectorF3 v = new VectorF3();
		v.x = 1;
		VectorF3 out = new VectorF3();
		MatrixF44.MatrixF44_Mul_VectorF3(v, m, out);
		assertArrayEquals(new float[] { 0, 0, -1 }, new float[] { out.x, out.y, out.z }, 1e-6f);
	}

	@Test
	public void invertUndoesTheTransform() {
		MatrixF44 m = new MatrixF44();
		m.setIdentity();
		m.postTranslate(1, -2, 3);
		m.postRotate(30, 1, 1, 0);
		m.postScale(2, 1, 0.5f);
		MatrixF44 inv = new MatrixF44();
		inv.set(m);
		inv.invert();
		float[] p = { 4, 5, -6 };
		assertArrayEquals(p, apply(inv, apply(m, p)), 1e-4f);
		// After inversion the bottom row must still be (0, 0, 0, 1).
		assertArrayEquals(new float[] { 0, 0, 0, 1 }, new float[] { inv.a[3], inv.a[7], inv.a[11], inv.a[15] }, 1e-6f);
	}
}
