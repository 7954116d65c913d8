package calsalio.graphic2d;

import android.graphics.Canvas;

public class Graphic2D {
	public static void setCanvas(Canvas canvas) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void SetColor(int argb) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void SetClip(int x, int y, int w, int h) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void FillRect(int x, int y, int w, int h) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void DrawLine(int x1, int y1, int x2, int y2) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void DrawImage(CGAndroidTexture tex, int x, int y, int anchor) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void DrawImage(CGAndroidTexture tex, int x, int y, int w, int h, int anchor) {
		throw new UnsupportedOperationException("issue 2");
	}
}
