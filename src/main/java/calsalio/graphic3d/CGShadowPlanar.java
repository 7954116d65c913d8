package calsalio.graphic3d;

import calsalio.graphic2d.CGAndroidTexture;

/** Stands in for the OpenGL renderer's planar shadow: it draws nothing. */
public class CGShadowPlanar {
	public static void Init() {
	}

	public static void Create(float w, float h) {
	}

	public static void Render(CGAndroidTexture tex, float[] matrix) {
	}
}
