package calsalio.graphic3d;

import java.util.Vector;

/** A mesh node: its faces, one sub-mesh per texture. */
public class CGMeshNode extends CGMesh {
	Vector m_SubMeshes = new Vector();

	public int GetSubMeshesCount() {
		return m_SubMeshes.size();
	}

	public CGSubMeshNode GetSubMesh(int i) {
		return (CGSubMeshNode) m_SubMeshes.elementAt(i);
	}

	public Vector getArrSubMeshes() {
		return m_SubMeshes;
	}
}
