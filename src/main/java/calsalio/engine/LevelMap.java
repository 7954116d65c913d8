/*
 * Fits the loop of navigation points into a SIZE-pixel square near the bottom right and draws it
 * as a closed white line. It also marks each player at the point last given to updatePlayerDot,
 * which fills the dots array that draw reads.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.Graphic2D;

/** A small map of the navigation points in the bottom right corner, with a dot for each player. */
public class LevelMap {
	private static final int SIZE = 100;
	private int[] dots = new int[12];

	/** player: the kart's startID (the local player is 0). */
	public void updatePlayerDot(int player, int naviPoint) {
		dots[player] = naviPoint;
	}

	public void draw() {
		int n = Road.naviPoints.size();
		float minX = Float.MAX_VALUE, minZ = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
		for (int i = 0; i < n; i++) {
			float[] p = ((NavigationPoint) Road.naviPoints.elementAt(i)).position;
			minX = Math.min(minX, p[0]);
			maxX = Math.max(maxX, p[0]);
			minZ = Math.min(minZ, p[2]);
			maxZ = Math.max(maxZ, p[2]);
		}
		// The larger of the x and z spans fills SIZE pixels, keeping the aspect: spans of 200 and
		// 50 give scale 0.5.
		float scale = SIZE / Math.max(maxX - minX, maxZ - minZ);
		int x0 = ApplicationData.screenWidth - SIZE - 10 - (int) (minX * scale);
		// With this offset, minZ lands SIZE-scaled span above maxZ, and maxZ lands 10 pixels above
		// the screen bottom.
		int y0 = ApplicationData.screenHeight - 10 - (int) (minZ * scale) - (int) ((maxZ - minZ) * scale);
		Graphic2D.SetColor(0xFFFFFFFF);
		for (int i = 0; i < n; i++) {
			float[] a = ((NavigationPoint) Road.naviPoints.elementAt(i)).position;
			float[] b = ((NavigationPoint) Road.naviPoints.elementAt((i + 1) % n)).position;
			Graphic2D.DrawLine(x0 + (int) (a[0] * scale), y0 + (int) (a[2] * scale), x0 + (int) (b[0] * scale), y0 + (int) (b[2] * scale));
		}
		// Going from the last player down draws the local player's red dot, index 0, last and so
		// on top.
		for (int i = Engine.players.size() - 1; i >= 0; i--) {
			float[] p = ((NavigationPoint) Road.naviPoints.elementAt(dots[i] % n)).position;
			Graphic2D.SetColor(i == 0 ? 0xFFFF2020 : 0xFFFFE040);
			Graphic2D.FillRect(x0 + (int) (p[0] * scale) - 3, y0 + (int) (p[2] * scale) - 3, 6, 6);
		}
	}
}
