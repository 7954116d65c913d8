/*
 * Loads a fresh GameLevel before each test and checks its Road: the 14-piece loop and its 56
 * navigation points, band points, piece surfaces, the orientation and band-distance helpers, band
 * and start-line crossings, and which pieces count as visible. naviPoints and the band point lists
 * are static fields of Road, read here after the fixture's level has loaded.
 */
package calsalio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.graphic3d.VectorF3;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoadTest {
	GameLevel gl;
	Road road;

	@Before
	public void load() throws Exception {
		gl = new GameLevel();
		road = gl.road;
	}

	/**
	 * Compares x and z within 1e-3 and the piece ID exactly; y is not checked.
	 */
	private static void assertPoint(float x, float z, int trackID, NavigationPoint np) {
		assertEquals(x, np.position[0], 1e-3);
		assertEquals(z, np.position[2], 1e-3);
		assertEquals(trackID, np.trackID);
	}

	@Test
	public void levelLoadsTheLoopOf14Pieces() {
		assertEquals(14, gl.tracks.size());
		// Four navigation points per piece: 14 × 4 = 56, so piece i starts at point 4·i.
		assertEquals(56, Road.naviPoints.size());
		// Expected model ID for each piece position around the loop.
		int[] template = { 0, 1, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0 };
		for (int i = 0; i < 14; i++) {
			assertEquals(template[i], road.getTrack(i).getTrackID());
			assertEquals(4 * i, road.getTrack(i).firstNPIndex);
		}
		// the last 16 points run along -x at z = 0 up to the line at x = 0
		for (int k = 0; k < 16; k++)
			assertPoint(160 - 10 * k, 0, 10 + k / 4, road.getNavigationPoint(40 + k));
		// -54.1421 = -40 - 10√2 and 5.8579 = 20 - 10√2, the point at 45° on an arc of radius 20
		// about (-40, 20).
		assertPoint(-54.1421f, 5.8579f, 1, road.getNavigationPoint(6)); // half way round the first turn
		// The two band points at index 12 lie 4 units either side of z = 40.
		assertPoint(-40, 36, 3, (NavigationPoint) Road.leftBandPoints.elementAt(12)); // heading +x, left at -z
		assertPoint(-40, 44, 3, (NavigationPoint) Road.rightBandPoints.elementAt(12));
		// the surface of a turned piece, through Track's own height test
		VectorF3 n = new VectorF3();
		NavigationPoint np = road.getNavigationPoint(10);
		// PointTestTrack returns the surface height at (x, z) and writes the normal into n; a flat
		// piece gives height 0 and normal y = 1.
		assertEquals(0, road.getTrack(2).PointTestTrack(np.position[0], np.position[2], n), 1e-5);
		assertEquals(1, n.y, 1e-5);
		// A point off this piece's surface returns -1501, compared exactly.
		assertEquals(-1501, road.getTrack(2).PointTestTrack(-20, 20, n), 0);
	}

	@Test
	public void orientationToTheRoadAndAcrossIt() {
		// The second argument is a navigation point index; 40 lies on the last stretch, heading
		// -x, so rotation 180 flips the sign.
		assertEquals(-1, Road.getCarToRoadOrientation(0, 40), 1e-5); // rotation 0 drives along -x
		assertEquals(1, Road.getCarToRoadOrientation(180, 40), 1e-5);
		assertEquals(-1, Road.getCarToRoadOrientation(180, 12), 1e-5); // piece 3 runs along +x
		assertEquals(0, Road.getCarToRoadOrientation2(0, 40), 1e-5);
		assertEquals(-1, Road.getCarToRoadOrientation2(90, 40), 1e-5);
		// (151, 2) is nearest point 41, at (150, 0).
		assertEquals(41, road.getNearestNaviPoint(151, 2));
		// At point 41 the result grows linearly across the road as (z + 4) / 8: z = -4 gives 0, z
		// = 0 gives 0.5, and z = 8, outside the road, gives 1.5.
		assertEquals(0, road.distanceToBand(41, 155, -4), 1e-5);
		assertEquals(1, road.distanceToBand(41, 155, 4), 1e-5);
		assertEquals(0.5f, road.distanceToBand(41, 151, 0), 1e-5);
		assertEquals(1.5f, road.distanceToBand(41, 151, 8), 1e-5);
	}

	@Test
	public void bandAndBoundaryCrossings() {
		// The move (150, 3) to (149, 5) crosses z = 4; the last flag picks the band on the +z side
		// here (true) or the -z side (false).
		assertTrue(road.intersect(150, 3, 149, 5, true));
		// Matches 1/√5, the size of the x component of the unit move (-1, 2)/√5.
		assertEquals(0.4472f, road.getLastIntersectionDOT(), 1e-4);
		assertFalse(road.intersect(150, 3, 149, 5, false));
		assertFalse(road.intersect(150, 3, 148, 3.5f, true));
		assertTrue(road.intersect(5, -3, 4, -5, false)); // the band closes over the start line
		// A crossing of the start line at x = 0 toward -x returns 0, the other way 13, the last
		// piece.
		assertEquals(0, road.intersectBoundary(0.5f, 1, -0.5f, 1));
		assertEquals(13, road.intersectBoundary(-0.5f, 1, 0.5f, 1));
		// Crossing x = -40 toward +x enters piece 3.
		assertEquals(3, road.intersectBoundary(-40.5f, 38, -39.5f, 38));
		assertEquals(-1, road.intersectBoundary(-5, 1, -6, 1));
		// a move ending on the line crosses it once
		assertEquals(0, road.intersectBoundary(0.5f, 1, 0, 1));
		assertEquals(-1, road.intersectBoundary(0, 1, -0.5f, 1));
	}

	@Test
	public void piecesWithinTwoOfTheCurrentOneAreVisible() {
		road.updateVisibleTracks(13);
		assertEquals(13, road.getCurrentTrackID());
		for (int i = 0; i < 14; i++)
			assertEquals(i <= 1 || i >= 11, road.isTrackVisible(i));
		road.currentTrack = 5;
		// Rebuilds visibility from currentTrack alone, here pieces 3 to 7.
		road.initVisibleStartTracks();
		assertTrue(road.isTrackVisible(3) && road.isTrackVisible(7) && !road.isTrackVisible(8));
	}
}
