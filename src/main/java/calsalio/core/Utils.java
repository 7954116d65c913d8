package calsalio.core;

import android.graphics.Paint;
import calsalio.engine.HUD;
import calsalio.graphic2d.Graphic2D;
import java.util.Vector;

public class Utils {
	/** Draws s with font fontId; anchor as Graphic2D.DrawImage, the text box being the font height high. */
	public static void drawString(String s, int x, int y, int anchor, int fontId) {
		Paint paint = ApplicationData.getFontByID(fontId).paint;
		int top = Graphic2D.anchorY(y, ApplicationData.getFontByID(fontId).getFontHeight(), anchor);
		Graphic2D.canvas.drawText(s, Graphic2D.anchorX(x, stringWidth(s, fontId), anchor), top - paint.getFontMetricsInt().ascent, paint);
	}

	public static void drawTimeString(long ms, int x, int y, int anchor, int fontId) {
		drawString(HUD.formatTimeAsc(ms), x, y, anchor, fontId);
	}

	public static int stringWidth(String s, int fontId) {
		return (int) Math.ceil(ApplicationData.getFontByID(fontId).paint.measureText(s));
	}

	public static Vector splitText(String text, String separator, int width) {
		return splitText(text, separator, width, 0);
	}

	/** Lines of text: split at separator, each part wrapped at spaces to width pixels (a longer word keeps a line of its own). */
	public static Vector splitText(String text, String separator, int width, int fontId) {
		Vector lines = new Vector();
		int from = 0;
		while (true) {
			int at = text.indexOf(separator, from);
			String[] words = (at < 0 ? text.substring(from) : text.substring(from, at)).split(" ");
			String line = "";
			for (int i = 0; i < words.length; i++) {
				if (words[i].length() == 0)
					continue;
				String longer = line.length() == 0 ? words[i] : line + " " + words[i];
				if (line.length() > 0 && stringWidth(longer, fontId) > width) {
					lines.addElement(line);
					line = words[i];
				} else
					line = longer;
			}
			lines.addElement(line);
			if (at < 0)
				return lines;
			from = at + separator.length();
		}
	}
}
