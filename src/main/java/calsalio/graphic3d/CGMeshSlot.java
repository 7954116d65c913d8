/*
 * A named point in a model, its position the translation part of its initial matrix.
 */
package calsalio.graphic3d;

public class CGMeshSlot extends CGMesh {
	public float getXPosition() {
		return m_InitMatrix[12];
	}

	public float getYPosition() {
		return m_InitMatrix[13];
	}

	public float getZPosition() {
		return m_InitMatrix[14];
	}
}
