/*
 * One texture's faces: triangle count, nine vertex floats per triangle, and the texture.
 */
package calsalio.graphic3d;

import calsalio.graphic2d.CGAndroidTexture;
import java.nio.FloatBuffer;

public class CGSubMeshNode {
	public int m_iFaceNr;
	public FloatBuffer m_fVertexBuffer;
	public CGAndroidTexture m_pTexture1;
}
