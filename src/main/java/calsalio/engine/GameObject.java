package calsalio.engine;

import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.Graphics3D;

import java.io.DataInputStream;
import java.io.IOException;

/** A scenery object placed on a track piece: its model, world matrix and drawing pass. */
public class GameObject {
	CGObject object;
	float[] matrix = new float[16];
	boolean transparent, firstPass;

	/**
	 * Reads int type, UTF model name, 16 floats (column-major), byte flags (1 transparent, 2 first
	 * pass). Null when the model is missing.
	 */
	public static GameObject createFromStream(DataInputStream dis) throws IOException {
		GameObject go = new GameObject();
		dis.readInt();
		go.object = CGObject.CreateObject(dis.readUTF());
		for (int i = 0; i < 16; i++)
			go.matrix[i] = dis.readFloat();
		int flags = dis.readByte();
		go.transparent = (flags & 1) != 0;
		go.firstPass = (flags & 2) != 0;
		return go.object == null ? null : go;
	}

	public boolean isTransparent() {
		return transparent;
	}

	public boolean isFirstPass() {
		return firstPass;
	}

	public void render(Graphics3D g3D) {
		object.SetMatrix(matrix);
		object.Render();
	}
}
