package calsalio.core;

import static org.junit.Assert.assertEquals;

import calsalio.graphic3d.VectorF3;
import org.junit.Test;

public class MathExtTest {
	private static VectorF3 v(float x, float y, float z) {
		VectorF3 r = new VectorF3();
		r.x = x;
		r.y = y;
		r.z = z;
		return r;
	}

	@Test
	public void heightAndUpNormalInsideOnlyTheTriangle() {
		// the plane y = x / 2, wound so that its raw normal points down
		VectorF3[] tri = { v(0, 0, 0), v(4, 2, 0), v(0, 0, 4) };
		VectorF3 n = new VectorF3();
		assertEquals(0.5f, MathExt.TriTestHeight(1, 1, tri, n), 1e-5);
		assertEquals(-0.4472f, n.x, 1e-4);
		assertEquals(0.8944f, n.y, 1e-4);
		assertEquals(0, n.z, 1e-6);
		// an edge belongs to the triangle (pieces share edges)
		assertEquals(1, MathExt.TriTestHeight(2, 2, tri, n), 1e-5);
		assertEquals(-1501, MathExt.TriTestHeight(3, 3, tri, n), 0);
		assertEquals(-1501, MathExt.TriTestHeight(-0.1f, 1, tri, n), 0);
	}
}
