package calsalio.graphic3d;

import java.util.Vector;

/** A node of a loaded model: a name, its child nodes and its matrices. */
public class CGMesh {
	public float[] m_InitMatrix = new float[16];
	public float[] m_CurrentMatrix = new float[16];
	String m_Name;
	Vector m_Children = new Vector();

	/** The first node of the model (the model's root holds the nodes as its children). */
	public CGMesh GetMainMesh() {
		return (CGMesh) m_Children.elementAt(0);
	}

	public String GetName() {
		return m_Name;
	}

	/** Depth-first search of this node and those under it; depth is the level of this node. */
	public CGMesh FindInsideByName(String name, int depth) {
		if (name.equals(m_Name))
			return this;
		for (int i = 0; i < m_Children.size(); i++) {
			CGMesh m = ((CGMesh) m_Children.elementAt(i)).FindInsideByName(name, depth + 1);
			if (m != null)
				return m;
		}
		return null;
	}
}
