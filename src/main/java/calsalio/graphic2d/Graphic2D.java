package calsalio.graphic2d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** J2ME-style 2D drawing on the android.graphics.Canvas of the current frame. */
public class Graphic2D {
	public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32;
	public static Canvas canvas;
	private static Paint m_paint = new Paint();
	private static int m_clipSave;

	public static void setCanvas(Canvas c) {
		canvas = c;
		m_clipSave = c.save();
	}

	public static void SetColor(int argb) {
		m_paint.setColor(argb);
	}

	/** Replaces the clip, as J2ME's setClip does (a Canvas clip only narrows). */
	public static void SetClip(int x, int y, int w, int h) {
		canvas.restoreToCount(m_clipSave);
		m_clipSave = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public static void FillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, m_paint);
	}

	public static void DrawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, m_paint);
	}

	public static void DrawImage(CGAndroidTexture tex, int x, int y, int anchor) {
		canvas.drawBitmap(tex.bitmap, anchorX(x, tex.GetWidth(), anchor), anchorY(y, tex.GetHeight(), anchor), null);
	}

	public static void DrawImage(CGAndroidTexture tex, int x, int y, int w, int h, int anchor) {
		x = anchorX(x, w, anchor);
		y = anchorY(y, h, anchor);
		canvas.drawBitmap(tex.bitmap, null, new Rect(x, y, x + w, y + h), null);
	}

	/** Left edge of a box w wide whose anchor point is x. */
	public static int anchorX(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0)
			return x - w / 2;
		if ((anchor & RIGHT) != 0)
			return x - w;
		return x;
	}

	/** Top edge of a box h high whose anchor point is y. */
	public static int anchorY(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0)
			return y - h / 2;
		if ((anchor & BOTTOM) != 0)
			return y - h;
		return y;
	}
}
