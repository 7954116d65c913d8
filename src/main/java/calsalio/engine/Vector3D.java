/*
 * A mutable float 3D vector with its length and in-place normalization.
 */
package calsalio.engine;

public class Vector3D {
	public float x, y, z;

	public Vector3D() {
	}

	public Vector3D(float x, float y, float z) {
		set(x, y, z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public void normalize() {
		float l = length();
		// A zero vector stays zero instead of being divided by zero.
		if (l > 0) {
			x /= l;
			y /= l;
			z /= l;
		}
	}
}
