package calsalio.core;

import calsalio.graphic3d.VectorF3;

public class MathExt {
	/**
	 * Height of the triangle's plane at (x, z) when (x, z) lies in the triangle's XZ projection
	 * (edges included), with the unit normal pointing up written to normalOut; else -1501.
	 */
	public static float TriTestHeight(float x, float z, VectorF3[] tri, VectorF3 normalOut) {
		VectorF3 a = tri[0], b = tri[1], c = tri[2];
		float d1 = (b.x - a.x) * (z - a.z) - (b.z - a.z) * (x - a.x);
		float d2 = (c.x - b.x) * (z - b.z) - (c.z - b.z) * (x - b.x);
		float d3 = (a.x - c.x) * (z - c.z) - (a.z - c.z) * (x - c.x);
		boolean neg = d1 < 0 || d2 < 0 || d3 < 0;
		boolean pos = d1 > 0 || d2 > 0 || d3 > 0;
		if (neg && pos)
			return -1501;
		VectorF3 u = new VectorF3(), v = new VectorF3(), n = new VectorF3();
		u.x = b.x - a.x; u.y = b.y - a.y; u.z = b.z - a.z;
		v.x = c.x - a.x; v.y = c.y - a.y; v.z = c.z - a.z;
		VectorF3.VectorF3_CrossProduct(u, v, n);
		if (n.y == 0)
			return -1501;
		if (n.y < 0) {
			n.x = -n.x; n.y = -n.y; n.z = -n.z;
		}
		VectorF3.VectorF3_Normalize(n, normalOut);
		return a.y - (n.x * (x - a.x) + n.z * (z - a.z)) / n.y;
	}
}
