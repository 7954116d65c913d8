package calsalio.core;

import calsalio.graphic3d.VectorF3;

public class MathExt {
	public static float TriTestHeight(float x, float z, VectorF3[] tri, VectorF3 normalOut) {
		throw new UnsupportedOperationException("issue 2");
	}
}
