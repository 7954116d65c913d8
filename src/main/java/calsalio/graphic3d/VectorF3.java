/*
 * Float 3-vectors with static normalize and cross product; both read every input before writing,
 * so out may be one of the inputs.
 */
package calsalio.graphic3d;

public class VectorF3 {
	public float x, y, z;

	public static void VectorF3_Normalize(VectorF3 in, VectorF3 out) {
		float l = (float) Math.sqrt(in.x * in.x + in.y * in.y + in.z * in.z);
		// A zero vector yields zero, not NaN.
		if (l == 0)
			l = 1;
		out.x = in.x / l;
		out.y = in.y / l;
		out.z = in.z / l;
	}

	public static void VectorF3_CrossProduct(VectorF3 a, VectorF3 b, VectorF3 out) {
		float x = a.y * b.z - a.z * b.y;
		float y = a.z * b.x - a.x * b.z;
		float z = a.x * b.y - a.y * b.x;
		out.x = x;
		out.y = y;
		out.z = z;
	}
}
