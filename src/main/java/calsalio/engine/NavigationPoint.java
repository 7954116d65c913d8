/*
 * A world-space road point and the index of the track piece holding it.
 */
package calsalio.engine;

public class NavigationPoint {
	public float[] position = new float[3];
	public int trackID;

	public NavigationPoint(float x, float y, float z, int trackID) {
		position[0] = x;
		position[1] = y;
		position[2] = z;
		this.trackID = trackID;
	}
}
