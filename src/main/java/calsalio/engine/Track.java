/*
 * Holds one track piece read from a binary stream: its ID, a reversed flag, a placement matrix and
 * its inverse, and the game objects placed on it. deSerialize builds the reference mesh, reads the
 * objects and then calls getSlots, which collects band slot positions. render switches sub-mesh
 * textures between two sets by the parity of the selected track, draws the mesh, then draws opaque
 * objects and queues transparent ones in a static list shared by every Track. PointTestTrack finds
 * ground height by testing mesh triangles, and isPointAboveTrack and getHForBots use it to place
 * the local player or a bot.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.core.MathExt;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGMesh;
import calsalio.graphic3d.CGMeshNode;
import calsalio.graphic3d.CGMeshSlot;
import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.CGSubMeshNode;
import calsalio.graphic3d.Graphics3D;
import calsalio.graphic3d.MatrixF44;
import calsalio.graphic3d.VectorF3;
import calsalio.gui.DebugConsole;
import calsalio.gui.SelectTrack;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.Vector;

public class Track {

	/**
	 * Static, so shared by every Track; render adds each transparent object it meets here instead
	 * of drawing it.
	 */
	public static SortVector		transparentGameObjects	= new SortVector(new CompareAlphaObjects());
	/**
	 * Static list filled by processFirstPassObjects; render skips objects marked first pass.
	 */
	public static Vector			firstPassGameObjects	= new Vector();
	/**
	 * Ground height last found under the local player by isPointAboveTrack, including the miss
	 * value while falling.
	 */
	public static float				playerGroundHeight		= 0;

	/**
	 * Set only in deSerialize, so it is null until a track has been read.
	 */
	MatrixF44						inverseTransform;
	public CGObject					referenceTemplate;
	/**
	 * A second object made from the same template name; deSerialize does not give it the placement
	 * matrix.
	 */
	public CGObject					referenceTemplateLOD;
	byte							trackID;
	byte							trackReversed;
	Vector							gameObjects				= new Vector();
	MatrixF44						transform				= new MatrixF44();
	public float[]					boundaryLineStart		= new float[3];
	public float[]					boundaryLineEnd			= new float[3];
	boolean							isVisible				= true;
	boolean							isLOD					= false;
	public int						firstNPIndex			= -1;
	/**
	 * Stays -1 until setBandID is called.
	 */
	private int						bandID					= -1;

	/**
	 * Translations of the left band slots, in index order, filled by getSlots.
	 */
	public Vector					bandsLeft				= new Vector();
	public Vector					bandsRight				= new Vector();

	/**
	 * Alternate texture set, assigned by render when the selected track is odd.
	 */
	protected CGAndroidTexture		tex1					= TextureManager.CreateAndroidTexture("/allinone_2.png");
	protected CGAndroidTexture		tex2					= TextureManager.CreateAndroidTexture("/asphalt_2.png");
	protected CGAndroidTexture		tex3					= TextureManager.CreateAndroidTexture("/bannertex_2.png");

	/**
	 * Original texture set, assigned back by render when the selected track is even.
	 */
	protected CGAndroidTexture		tex1Orig				= TextureManager.CreateAndroidTexture("/allinone.png");
	protected CGAndroidTexture		tex2Orig				= TextureManager.CreateAndroidTexture("/asphalt.png");
	protected CGAndroidTexture		tex3Orig				= TextureManager.CreateAndroidTexture("/bannertex.png");

	/**
	 * Names compared with sub-mesh texture names when switching to the alternate set.
	 */
	protected final String			texS1					= "/allinone.png";
	protected final String			texS2					= "/asphalt.png";
	protected final String			texS3					= "/bannertex.png";

	/**
	 * Names compared when switching back to the original set.
	 */
	protected final String			texSS1					= "/allinone_2.png";
	protected final String			texSS2					= "/asphalt_2.png";
	protected final String			texSS3					= "/bannertex_2.png";

	public void setBandID(int id) {
		bandID = id;

	}

	public int getBandID() {
		return bandID;
	}

	/**
	 * True when any mesh of that name is found under the main mesh, whether or not it is a slot.
	 */
	public boolean isSlotByName(String name) {
		CGMesh m = referenceTemplate.GetMesh().GetMainMesh().FindInsideByName(name, 0);
		if (m != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null when nothing matches; a match that is not a CGMeshSlot makes the cast throw
	 * ClassCastException.
	 */
	public CGMeshSlot getSlotByName(String name) {
		return (CGMeshSlot) referenceTemplate.GetMesh().GetMainMesh().FindInsideByName(name, 0);
	}

	/**
	 * Probes indices 0, 1, 2 and so on for both name prefixes and stops at the first index where
	 * neither side exists. For example, slots L0, L1 and R0 give two left entries and one right
	 * entry; with only L0 and L2 the loop stops at index 1, so L2 is never read.
	 */
	public void getSlots() {
		String leftTemplate = "AA_SLOT_BANDL";
		String rightTemplate = "AA_SLOT_BANDR";

		Log.DEBUG_LOG(16, "Track Name " + referenceTemplate.GetMesh().GetName());

		referenceTemplate.SetPosition();
		int idx = 0;
		boolean left;
		boolean right;
		do {
			Log.DEBUG_LOG(16, "Szukanie L = " + leftTemplate + idx + "R = " + rightTemplate + idx);
			left = isSlotByName(leftTemplate + idx);
			right = isSlotByName(rightTemplate + idx);
			if (left) {
				CGMeshSlot slot;
				Log.DEBUG_LOG(16, "Znaleziono L: " + leftTemplate + idx);
				slot = getSlotByName(leftTemplate + idx);

				Log.DEBUG_LOG(16, "Pozycja L: X = " + slot.getXPosition() + " Y " + slot.getYPosition() + " Z = " + slot.getZPosition());

				// Elements 12, 13 and 14 are read as the translation, the same indices
				// PointTestTrack uses for the mesh offset.
				bandsLeft.addElement(new Vector3D(slot.m_InitMatrix[12], slot.m_InitMatrix[13], slot.m_InitMatrix[14]));

			} else {
				Log.DEBUG_LOG(16, "Nie znaleziono L: " + leftTemplate + idx);
			}
			if (right) {
				CGMeshSlot slot;
				Log.DEBUG_LOG(16, "Znaleziono R: " + rightTemplate + idx);
				slot = getSlotByName(rightTemplate + idx);
				Log.DEBUG_LOG(16, "Pozycja R: X = " + slot.getXPosition() + " Y " + slot.getYPosition() + " Z = " + slot.getZPosition());
				bandsRight.addElement(new Vector3D(slot.m_InitMatrix[12], slot.m_InitMatrix[13], slot.m_InitMatrix[14]));

			} else {
				Log.DEBUG_LOG(16, "Nie znaleziono R: " + rightTemplate + idx);
			}
			idx++;
		} while (left || right);

	}

	public static Track createFromStream(DataInputStream dis) throws IOException {
		Track track = new Track();
		track.deSerialize(dis);
		return track;
	}

	public MatrixF44 getTransform() {
		return transform;
	}

	public MatrixF44 getInvTransform() {
		return inverseTransform;
	}

	public void setVisible(boolean t) {
		isVisible = t;
	}

	public boolean isVisible() {
		return isVisible;
	}

	/**
	 * Stream layout: one byte track ID, one byte reversed flag, sixteen floats of the matrix, an
	 * int object count, then that many objects. A null template is only logged.
	 */
	public void deSerialize(DataInputStream dis) throws IOException {
		trackID = dis.readByte();
		Log.DEBUG_LOG(16, "Track ID = " + trackID);
		referenceTemplate = CGObject.CreateObject(GameLevel.getTemplateTrackReferenceName(trackID));
		if (referenceTemplate == null) {
			Log.DEBUG_LOG(16, "Referencing track ID: " + trackID + " - FAILED");
		}
		referenceTemplateLOD = CGObject.CreateObject(GameLevel.getTemplateTrackReferenceName(trackID));
		trackReversed = dis.readByte();
		Log.DEBUG_LOG(16, "Track reversed = " + trackReversed);

		// The same sixteen values feed the mesh matrix and transform; the inverse is computed once
		// here from transform.
		float[] _transform = new float[4 * 4];
		for (int i = 0; i < 4 * 4; i++) {
			_transform[i] = dis.readFloat();
		}
		referenceTemplate.SetMatrix(_transform);
		transform = new MatrixF44();
		transform.set(_transform);
		inverseTransform = new MatrixF44();
		inverseTransform.set(transform);
		inverseTransform.invert();

		int numTrackObjects = dis.readInt();
		Log.DEBUG_LOG(16, "Num track objects: " + numTrackObjects);
		// Objects that come back null are dropped, so gameObjects can be shorter than the count
		// read.
		for (int i = 0; i < numTrackObjects; i++) {
			GameObject go = GameObject.createFromStream(dis);
			if (go != null) {
				gameObjects.addElement(go);
			}
		}
		Log.DEBUG_LOG(16, "Num track objects: " + numTrackObjects);
		Log.DEBUG_LOG(16, "-------------------------------------- get slots");
		// Runs last, after SetMatrix has placed the reference template.
		getSlots();
	}

	public byte getTrackID() {
		return trackID;
	}

	public void setLOD(boolean t) {
		isLOD = t;
	}

	/**
	 * Appends without checking for duplicates, so a second call adds each first-pass object to the
	 * static list again.
	 */
	public void processFirstPassObjects() {
		for (int i = 0; i < gameObjects.size(); i++) {
			GameObject go = (GameObject) gameObjects.elementAt(i);
			if (go.isFirstPass()) {
				firstPassGameObjects.addElement(go);
			}
		}
	}

	public void render(Graphics3D g3D) {

		android.util.Log.i("", "Selected track = " + SelectTrack.selectedTrack);

		// odd tracks use the alternate texture set, even tracks the original one
		if (SelectTrack.selectedTrack % 2 == 1) {
			// Rewrites m_pTexture1 on the mesh every frame; only sub-meshes whose texture name
			// matches one of the three original names are changed, and others keep their texture.
			int texCount = ((CGMeshNode) referenceTemplate.GetMesh().GetMainMesh()).GetSubMeshesCount();

			for (int i = 0; i < texCount; i++) {
				String name = ((CGMeshNode) referenceTemplate.GetMesh().GetMainMesh()).GetSubMesh(i).m_pTexture1.GetName();

				android.util.Log.i("", "TEX C = " + texCount + " I = " + i + " TexName = " + name);

				if (name.equals(texS1)) {
					((CGMeshNode) referenceTemplate.GetMesh().GetMainMesh()).GetSubMesh(i).m_pTexture1 = tex1;
				} else if (name.equals(texS2)) {
					((CGMeshNode) referenceTemplate.GetMesh().GetMainMesh()).GetSubMesh(i).m_pTexture1 = tex2;
				} else if (name.equals(texS3)) {
					((CGMeshNode) referenceTemplate.GetMesh().GetMainMesh()).GetSubMesh(i).m_pTexture1 = tex3;
				}

			}
		} else {

			// Reverse mapping: sub-meshes named after the alternate set get the original textures
			// back.
			int texCount = ((CGMeshNode) referenceTemplate.GetMesh().GetMainMesh()).GetSubMeshesCount();

			for (int i = 0; i < texCount; i++) {
				String name = ((CGMeshNode) referenceTemplate.GetMesh().GetMainMesh()).GetSubMesh(i).m_pTexture1.GetName();

				android.util.Log.i("", "TEX C = " + texCount + " I = " + i + " TexName = " + name);

				if (name.equals(texSS1)) {
					((CGMeshNode) referenceTemplate.GetMesh().GetMainMesh()).GetSubMesh(i).m_pTexture1 = tex1Orig;
				} else if (name.equals(texSS2)) {
					((CGMeshNode) referenceTemplate.GetMesh().GetMainMesh()).GetSubMesh(i).m_pTexture1 = tex2Orig;
				} else if (name.equals(texSS3)) {
					((CGMeshNode) referenceTemplate.GetMesh().GetMainMesh()).GetSubMesh(i).m_pTexture1 = tex3Orig;
				}
			}

		}

		referenceTemplate.Render();

		// The debug switch stops after the track mesh, so no game objects are drawn or queued.
		if (DebugConsole.debug_switch_tracksOnly) {
			return;
		}
		for (int i = 0; i < gameObjects.size(); i++) {
			GameObject go = (GameObject) gameObjects.elementAt(i);
			// Transparent objects are only queued, whatever their first-pass flag; opaque
			// first-pass objects are skipped here.
			if (!go.isTransparent()) {
				if (!go.isFirstPass()) {
					go.render(g3D);
				}
			} else {
				transparentGameObjects.addElement(go);
			}
		}
	}

	/**
	 * Moves the point toward the ground in place and returns true when it has dropped to -1000 or
	 * below. More than 0.2 above ground it falls by a fixed step of 88 * 0.05 * DeltaTime, that is
	 * 4.4 * DeltaTime; otherwise it snaps to the ground, also from below. Example: y 10, ground 2,
	 * DeltaTime 0.1 gives a step of 0.44, so y becomes 9.56. With no ground found, height is
	 * -1501, so the point keeps falling by that step until it passes -1000.
	 */
	public boolean isPointAboveTrack(float[] v3) {
		boolean isRetired = false;
		VectorF3 terrainN = new VectorF3();
		float height = PointTestTrack(v3[0], v3[2],terrainN);
		float diff = v3[1] - height;
		if(diff>0.2f) {
			diff = 88f*0.05f*HumanMotor.DeltaTime;
		}
		

		v3[1] -= diff;
		if (v3[1] > -1000) {
			playerGroundHeight = height;
			Engine.getLocalPlayer().setPosition(v3[0], v3[1], v3[2]);
			Engine.getLocalPlayer().terrainNormalVector.x = terrainN.x;
			Engine.getLocalPlayer().terrainNormalVector.y = terrainN.y;
			Engine.getLocalPlayer().terrainNormalVector.z = terrainN.z;
		} else {
			isRetired = true;
		}
		return isRetired;

	}

	/**
	 * Walks every face of every sub-mesh and returns the first TriTestHeight result above -1000.
	 * Here y is the world z coordinate. If nothing hits, the result of the last test is returned,
	 * or -1501 when the mesh has no faces.
	 */
	public float PointTestTrack(float x, float y, VectorF3 terrainNormal) {
		float height = -1501;

		referenceTemplate.SetPosition();

		CGMeshNode iMesh = (CGMeshNode) referenceTemplate.GetMesh().GetMainMesh();
		VectorF3[] v3 = new VectorF3[3];
		v3[0] = new VectorF3();
		v3[1] = new VectorF3();
		v3[2] = new VectorF3();
		MatrixF44 transform = new MatrixF44();
		transform.set(iMesh.m_CurrentMatrix);
		int s = iMesh.getArrSubMeshes().size();
		for (int u = 0; u < s; u++) {
			int faces = ((CGSubMeshNode) iMesh.getArrSubMeshes().elementAt(u)).m_iFaceNr;
			FloatBuffer fb = ((CGSubMeshNode) iMesh.getArrSubMeshes().elementAt(u)).m_fVertexBuffer;
			VectorF3 vertex = new VectorF3();

			// Each face takes nine floats, three vertices of x, y and z, with no shared index
			// buffer.
			for (int a = 0; a < faces; a++) {
				vertex.x = fb.get(a * 9);
				vertex.y = fb.get(a * 9 + 1);
				vertex.z = fb.get(a * 9 + 2);
				MatrixF44.MatrixF44_Mul_VectorF3(vertex, transform, v3[0]);

				v3[0].y += transform.a[13];
				vertex.x = fb.get(a * 9 + 3);
				vertex.y = fb.get(a * 9 + 4);
				vertex.z = fb.get(a * 9 + 5);
				MatrixF44.MatrixF44_Mul_VectorF3(vertex, transform, v3[1]);
				v3[1].y += transform.a[13];
				vertex.x = fb.get(a * 9 + 6);
				vertex.y = fb.get(a * 9 + 7);
				vertex.z = fb.get(a * 9 + 8);
				MatrixF44.MatrixF44_Mul_VectorF3(vertex, transform, v3[2]);
				v3[2].y += transform.a[13];
				// The vertices get only the y translation added, so the query point is moved by
				// subtracting the x and z translation instead.
				height = MathExt.TriTestHeight(x - transform.a[12], y - transform.a[14], v3, terrainNormal);
				// The first hit wins, so overlapping triangles are resolved by buffer order.
				if (height > -1000) {
					return height;
				}

			}
		}
		return height;
	}
	
	/**
	 * Snaps the point straight to the ground, with no fall step, and copies the ground normal to
	 * the bot's Kart. bot must be an element of Engine.players, because an index of -1 makes
	 * elementAt throw. Returns true when no ground is found.
	 */
	public boolean getHForBots(float[] v3, Object bot) {
		boolean isRetired = false;
		VectorF3 terrainN = new VectorF3();
		v3[1] = PointTestTrack(v3[0], v3[2],terrainN);

		if (v3[1] > -1000) {
			int id = Engine.players.indexOf(bot);
			Kart k = (Kart)Engine.players.elementAt(id);
			k.terrainNormalVector.x = terrainN.x; 
			k.terrainNormalVector.y = terrainN.y; 
			k.terrainNormalVector.z = terrainN.z; 
		} else {
			isRetired = true;
		}
		return isRetired;

	}
}
