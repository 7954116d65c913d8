/*
 * Loads .G model files through CGObject.CreateObject and checks the mesh tree it builds
 * (sub-meshes, face counts, vertex data, textures, named slots) and how slot matrices follow the
 * object's angle and position or a matrix given directly. Unknown file and slot names give null.
 */
package calsalio.graphic3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CGObjectTest {
	/**
	 * Reads the translation, elements 12 to 14 of the column-major current matrix.
	 */
	private static float[] at(CGMesh m) {
		return new float[] { m.m_CurrentMatrix[12], m.m_CurrentMatrix[13], m.m_CurrentMatrix[14] };
	}

	@Test
	public void loadsNodesFacesAndSlots() {
		CGMeshNode main = (CGMeshNode) CGObject.CreateObject("TRACK_1.G").GetMesh().GetMainMesh();
		assertEquals("TRACK_1", main.GetName());
		assertEquals(1, main.GetSubMeshesCount());
		CGSubMeshNode sub = main.GetSubMesh(0);
		assertEquals(12, sub.m_iFaceNr);
		// 12 faces × 3 vertices × 3 coordinates = 108 floats; element 2 is the first vertex's z.
		assertEquals(108, sub.m_fVertexBuffer.capacity());
		assertEquals(-6, sub.m_fVertexBuffer.get(2), 0);
		assertEquals("/asphalt.png", sub.m_pTexture1.GetName());
		CGMeshSlot slot = (CGMeshSlot) main.FindInsideByName("AA_SLOT_BANDR2", 0);
		assertArrayEquals(new float[] { -16.9706f, 0, 3.0294f },
				new float[] { slot.getXPosition(), slot.getYPosition(), slot.getZPosition() }, 1e-4f);
		assertNull(main.FindInsideByName("AA_SLOT_BANDR4", 0));
		assertNull(CGObject.CreateObject("NO_SUCH_MODEL.G"));
	}

	@Test
	public void slotsFollowTheGivenOrBuiltMatrix() {
		// A leading slash is accepted as well as a bare file name.
		CGObject o = CGObject.CreateObject("/TRACK_0.G");
		CGMesh slot = o.GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_BANDL1", 0); // (-10, 0, 4)
		// Rotating (-10, 0, 4) by 90° about Y gives (4, 0, 10); adding the position (1, 2, 3)
		// gives (5, 2, 13).
		o.SetAngleAxisY(90);
		o.SetPosition(1, 2, 3);
		o.SetPosition();
		assertArrayEquals(new float[] { 5, 2, 13 }, at(slot), 1e-4f);
		MatrixF44 m = new MatrixF44();
		m.setIdentity();
		m.postTranslate(7, 0, 0);
		// A given matrix replaces angle and position: (-10 + 7, 0, 4) = (-3, 0, 4).
		o.SetMatrix(m.a);
		o.SetPosition(); // keeps the given matrix
		assertArrayEquals(new float[] { -3, 0, 4 }, at(slot), 1e-4f);
		// Setting a position again drops the given matrix; the stored 90° angle still applies, so
		// the slot lands at (4, 0, 10).
		o.SetPosition(0, 0, 0);
		o.SetPosition();
		assertArrayEquals(new float[] { 4, 0, 10 }, at(slot), 1e-4f);
		// The wheel slot's initial matrix holds a y offset of exactly 0.3.
		assertEquals(0.3f, CGObject.CreateObject("BIKE_3_L.G").GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_WHEELS", 0).m_InitMatrix[13], 0);
	}
}
