package calsalio.graphic2d;

import android.graphics.Paint;
import android.graphics.Typeface;

/** A Canvas font: a Paint with the default typeface. Ids as ApplicationData.getFontByID: 0 white, 1 dark (shadows), 2 large. */
public class CGFont {
	private static final int[] COLORS = { 0xFFFFFFFF, 0xFF202020, 0xFFFFFFFF };
	private static final int[] SIZES = { 22, 22, 30 };
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CGFont(int id) {
		paint.setTypeface(Typeface.DEFAULT);
		paint.setColor(COLORS[id]);
		paint.setTextSize(SIZES[id]);
	}

	public String encodeDynamicString(String s) {
		return s;
	}

	public int getFontHeight() {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	public int getFontSpacing() {
		return Math.round(paint.getFontSpacing());
	}
}
