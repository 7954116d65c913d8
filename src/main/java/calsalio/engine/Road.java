package calsalio.engine;

import java.util.Vector;

/**
 * The road through the level's pieces. For each band slot of each piece (in driving order) it
 * keeps the left and right band points in world space and their midpoint, the navigation point.
 * A piece's boundary line runs from its first left to its first right band point.
 */
public class Road {
	public static Vector naviPoints = new Vector();
	public static Vector leftBandPoints = new Vector();
	public static Vector rightBandPoints = new Vector();
	public int currentTrack;
	Vector tracks;
	float lastIntersectionDOT;

	/** Band segments searched on either side of the nearest navigation point. */
	private static final int BAND_SEARCH = 3;

	public Road(Vector tracks) {
		this.tracks = tracks;
		naviPoints.removeAllElements();
		leftBandPoints.removeAllElements();
		rightBandPoints.removeAllElements();
		for (int i = 0; i < tracks.size(); i++) {
			Track t = (Track) tracks.elementAt(i);
			t.firstNPIndex = naviPoints.size();
			for (int k = 0; k < t.bandsLeft.size(); k++) {
				float[] l = toWorld(t, (Vector3D) t.bandsLeft.elementAt(k));
				float[] r = toWorld(t, (Vector3D) t.bandsRight.elementAt(k));
				leftBandPoints.addElement(new NavigationPoint(l[0], l[1], l[2], i));
				rightBandPoints.addElement(new NavigationPoint(r[0], r[1], r[2], i));
				naviPoints.addElement(new NavigationPoint((l[0] + r[0]) / 2, (l[1] + r[1]) / 2, (l[2] + r[2]) / 2, i));
				if (k == 0) {
					System.arraycopy(l, 0, t.boundaryLineStart, 0, 3);
					System.arraycopy(r, 0, t.boundaryLineEnd, 0, 3);
				}
			}
		}
	}

	private static float[] toWorld(Track t, Vector3D v) {
		float[] m = t.getTransform().a;
		return new float[] { m[0] * v.x + m[4] * v.y + m[8] * v.z + m[12], m[1] * v.x + m[5] * v.y + m[9] * v.z + m[13],
				m[2] * v.x + m[6] * v.y + m[10] * v.z + m[14] };
	}

	private static float[] pos(Vector points, int i) {
		return ((NavigationPoint) points.elementAt(i)).position;
	}

	/** Unit direction (x, z) from navigation point i to the next one (wrapping). */
	private static float[] roadDir(int i) {
		float[] a = pos(naviPoints, i);
		float[] b = pos(naviPoints, (i + 1) % naviPoints.size());
		float x = b[0] - a[0], z = b[2] - a[2];
		float l = (float) Math.sqrt(x * x + z * z);
		return new float[] { x / l, z / l };
	}

	/** Heading (cos rot, sin rot) dotted with the road direction at point i (negative: driving forward). */
	public static float getCarToRoadOrientation(float rot, int i) {
		float[] r = roadDir(i);
		double a = Math.toRadians(rot);
		return (float) (Math.cos(a) * r[0] + Math.sin(a) * r[1]);
	}

	/** Cross product of the heading (cos rot, sin rot) and the road direction at point i. */
	public static float getCarToRoadOrientation2(float rot, int i) {
		float[] r = roadDir(i);
		double a = Math.toRadians(rot);
		return (float) (Math.sin(a) * r[0] - Math.cos(a) * r[1]);
	}

	/** Position across the road at point i: 0 at the right band, 1 at the left, beyond outside. */
	public float distanceToBand(int i, float x, float z) {
		float[] l = pos(leftBandPoints, i);
		float[] r = pos(rightBandPoints, i);
		float lx = l[0] - r[0], lz = l[2] - r[2];
		return ((x - r[0]) * lx + (z - r[2]) * lz) / (lx * lx + lz * lz);
	}

	public int getNearestNaviPoint(float x, float z) {
		int best = 0;
		float bestDist = Float.MAX_VALUE;
		for (int i = 0; i < naviPoints.size(); i++) {
			float[] p = pos(naviPoints, i);
			float d = (p[0] - x) * (p[0] - x) + (p[2] - z) * (p[2] - z);
			if (d < bestDist) {
				bestDist = d;
				best = i;
			}
		}
		return best;
	}

	/**
	 * Does the move cross the segment a-b? A point exactly on the segment's line belongs to one
	 * side only, so a move that ends on the line and then goes on crosses it once.
	 */
	private static boolean crosses(float x0, float z0, float x1, float z1, float[] a, float[] b) {
		float ex = b[0] - a[0], ez = b[2] - a[2];
		boolean s0 = ex * (z0 - a[2]) - ez * (x0 - a[0]) > 0;
		boolean s1 = ex * (z1 - a[2]) - ez * (x1 - a[0]) > 0;
		if (s0 == s1)
			return false;
		float mx = x1 - x0, mz = z1 - z0;
		return (mx * (a[2] - z0) - mz * (a[0] - x0)) * (mx * (b[2] - z0) - mz * (b[0] - x0)) <= 0;
	}

	/** Does the move cross that band's polyline near the kart? Remembers the hit's |cos| angle. */
	public boolean intersect(float x0, float z0, float x1, float z1, boolean left) {
		Vector band = left ? leftBandPoints : rightBandPoints;
		int n = band.size();
		int near = getNearestNaviPoint(x0, z0);
		for (int j = near - BAND_SEARCH; j < near + BAND_SEARCH; j++) {
			float[] a = pos(band, (j + n) % n);
			float[] b = pos(band, (j + 1 + n) % n);
			if (crosses(x0, z0, x1, z1, a, b)) {
				float mx = x1 - x0, mz = z1 - z0, bx = b[0] - a[0], bz = b[2] - a[2];
				lastIntersectionDOT = Math.abs(mx * bx + mz * bz) / (float) Math.sqrt((mx * mx + mz * mz) * (bx * bx + bz * bz));
				return true;
			}
		}
		return false;
	}

	public float getLastIntersectionDOT() {
		return lastIntersectionDOT;
	}

	/** The piece entered when the move crosses a boundary line (backward: the piece before), else -1. */
	public int intersectBoundary(float x0, float z0, float x1, float z1) {
		int n = tracks.size();
		for (int i = 0; i < n; i++) {
			Track t = getTrack(i);
			if (crosses(x0, z0, x1, z1, t.boundaryLineStart, t.boundaryLineEnd)) {
				float[] r = roadDir(t.firstNPIndex);
				return (x1 - x0) * r[0] + (z1 - z0) * r[1] > 0 ? i : (i - 1 + n) % n;
			}
		}
		return -1;
	}

	public Track getTrack(int i) {
		return (Track) tracks.elementAt(i);
	}

	public Track getNextTrack(int i) {
		return getTrack((i + 1) % tracks.size());
	}

	public NavigationPoint getNavigationPoint(int i) {
		return (NavigationPoint) naviPoints.elementAt(i);
	}

	public int getCurrentTrackID() {
		return currentTrack;
	}

	/** Makes i the current piece; the pieces within two of it (around the loop) are visible. */
	public void updateVisibleTracks(int i) {
		currentTrack = i;
		int n = tracks.size();
		for (int k = 0; k < n; k++) {
			int d = Math.abs(k - i);
			getTrack(k).setVisible(Math.min(d, n - d) <= 2);
		}
	}

	public void initVisibleStartTracks() {
		updateVisibleTracks(currentTrack);
	}

	public boolean isTrackVisible(int i) {
		return getTrack(i).isVisible();
	}
}
