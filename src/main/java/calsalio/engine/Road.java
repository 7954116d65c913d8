package calsalio.engine;

import java.util.Vector;

public class Road {
	public static Vector naviPoints = new Vector();
	public static Vector leftBandPoints = new Vector();
	public static Vector rightBandPoints = new Vector();
	public int currentTrack;

	public static float getCarToRoadOrientation(float rot, int i) {
		throw new UnsupportedOperationException("issue 4");
	}

	public static float getCarToRoadOrientation2(float rot, int i) {
		throw new UnsupportedOperationException("issue 4");
	}

	public float distanceToBand(int i, float x, float z) {
		throw new UnsupportedOperationException("issue 4");
	}

	public int getNearestNaviPoint(float x, float z) {
		throw new UnsupportedOperationException("issue 4");
	}

	public boolean intersect(float x0, float z0, float x1, float z1, boolean left) {
		throw new UnsupportedOperationException("issue 4");
	}

	public float getLastIntersectionDOT() {
		throw new UnsupportedOperationException("issue 4");
	}

	public int intersectBoundary(float x0, float z0, float x1, float z1) {
		throw new UnsupportedOperationException("issue 4");
	}

	public Track getTrack(int i) {
		throw new UnsupportedOperationException("issue 4");
	}

	public Track getNextTrack(int i) {
		throw new UnsupportedOperationException("issue 4");
	}

	public NavigationPoint getNavigationPoint(int i) {
		throw new UnsupportedOperationException("issue 4");
	}

	public int getCurrentTrackID() {
		return currentTrack;
	}

	public void updateVisibleTracks(int i) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void initVisibleStartTracks() {
		throw new UnsupportedOperationException("issue 4");
	}

	public boolean isTrackVisible(int i) {
		throw new UnsupportedOperationException("issue 4");
	}
}
