package calsalio.graphic3d;

import calsalio.graphic2d.TextureManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.FloatBuffer;

/**
 * A model loaded from a .G text file, placed in the world. Render() stands in for the OpenGL
 * renderer: it draws nothing. Everything the game reads (matrices, faces, slots) is real.
 * File lines: "node NAME", "tex /file.png", "tri x1 y1 z1 x2 y2 z2 x3 y3 z3", "slot NAME x y z",
 * "# comment".
 */
public class CGObject {
	public float[] m_GlobalMatrix = new float[16];
	CGMesh m_Mesh = new CGMesh();
	float m_X, m_Y, m_Z, m_AngleY;
	boolean m_MatrixGiven;

	/** Loads the model from the classpath; null when there is no such file. */
	public static CGObject CreateObject(String name) {
		InputStream is = CGObject.class.getResourceAsStream(name.startsWith("/") ? name : "/" + name);
		if (is == null)
			return null;
		CGObject obj = new CGObject();
		CGMeshNode node = null;
		CGSubMeshNode sub = null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				String[] t = line.trim().split("\\s+");
				if (t[0].equals("node")) {
					node = new CGMeshNode();
					node.m_Name = t[1];
					setTranslation(node.m_InitMatrix, 0, 0, 0);
					obj.m_Mesh.m_Children.addElement(node);
					sub = null;
				} else if (t[0].equals("tex")) {
					sub = new CGSubMeshNode();
					sub.m_pTexture1 = TextureManager.CreateAndroidTexture(t[1]);
					node.m_SubMeshes.addElement(sub);
				} else if (t[0].equals("tri")) {
					if (sub == null) {
						sub = new CGSubMeshNode();
						node.m_SubMeshes.addElement(sub);
					}
					int n = sub.m_iFaceNr * 9;
					float[] f = new float[n + 9];
					for (int i = 0; i < n; i++)
						f[i] = sub.m_fVertexBuffer.get(i);
					for (int i = 0; i < 9; i++)
						f[n + i] = Float.parseFloat(t[i + 1]);
					sub.m_fVertexBuffer = FloatBuffer.wrap(f);
					sub.m_iFaceNr++;
				} else if (t[0].equals("slot")) {
					CGMeshSlot slot = new CGMeshSlot();
					slot.m_Name = t[1];
					setTranslation(slot.m_InitMatrix, Float.parseFloat(t[2]), Float.parseFloat(t[3]), Float.parseFloat(t[4]));
					node.m_Children.addElement(slot);
				}
			}
			in.close();
		} catch (IOException e) {
			return null;
		}
		return obj;
	}

	private static void setTranslation(float[] m, float x, float y, float z) {
		m[0] = m[5] = m[10] = m[15] = 1;
		m[12] = x;
		m[13] = y;
		m[14] = z;
	}

	/** Gives the global matrix as it is; SetPosition() keeps it until a position or angle is set. */
	public void SetMatrix(float[] m) {
		MatrixF44.CopyMatrix(m, m_GlobalMatrix);
		m_MatrixGiven = true;
	}

	public void SetPosition(float x, float y, float z) {
		m_X = x;
		m_Y = y;
		m_Z = z;
		m_MatrixGiven = false;
	}

	public void SetAngleAxisY(float deg) {
		m_AngleY = deg;
		m_MatrixGiven = false;
	}

	/** Rebuilds the global matrix (unless SetMatrix gave it) and every node's current matrix. */
	public void SetPosition() {
		if (!m_MatrixGiven) {
			MatrixF44 m = new MatrixF44();
			m.setIdentity();
			m.postTranslate(m_X, m_Y, m_Z);
			m.postRotate(m_AngleY, 0, 1, 0);
			MatrixF44.CopyMatrix(m.a, m_GlobalMatrix);
		}
		updateNodes(m_Mesh);
	}

	private void updateNodes(CGMesh parent) {
		for (int i = 0; i < parent.m_Children.size(); i++) {
			CGMesh m = (CGMesh) parent.m_Children.elementAt(i);
			MatrixF44.Mul(m_GlobalMatrix, m.m_InitMatrix, m.m_CurrentMatrix);
			updateNodes(m);
		}
	}

	public CGMesh GetMesh() {
		return m_Mesh;
	}

	/** Stand-in for the OpenGL draw call: draws nothing. */
	public void Render() {
	}
}
