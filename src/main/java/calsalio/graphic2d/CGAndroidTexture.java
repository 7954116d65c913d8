/*
 * Wraps a decoded Bitmap with its resource name; the size is read from the bitmap.
 */
package calsalio.graphic2d;

import android.graphics.Bitmap;

public class CGAndroidTexture {
	public Bitmap bitmap;
	String name;

	public int GetWidth() {
		return bitmap.getWidth();
	}

	public int GetHeight() {
		return bitmap.getHeight();
	}

	public String GetName() {
		return name;
	}
}
