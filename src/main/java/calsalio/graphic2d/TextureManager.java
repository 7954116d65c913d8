package calsalio.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.InputStream;
import java.util.Vector;

/** Textures decoded from classpath resources; keeps every texture it made until deleted. */
public class TextureManager {
	private static Vector m_textures = new Vector();
	private static Vector m_kept = new Vector();

	/** Null when there is no such resource. */
	public static CGAndroidTexture CreateAndroidTexture(String name) {
		if (!name.startsWith("/"))
			name = "/" + name;
		InputStream in = TextureManager.class.getResourceAsStream(name);
		if (in == null)
			return null;
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		try {
			in.close();
		} catch (java.io.IOException e) {
		}
		CGAndroidTexture tex = new CGAndroidTexture();
		tex.bitmap = bitmap;
		tex.name = name;
		m_textures.addElement(tex);
		return tex;
	}

	public static void DeleteAndroidTexture(CGAndroidTexture tex) {
		if (tex == null)
			return;
		tex.bitmap.recycle();
		m_textures.removeElement(tex);
	}

	/** Called once the caches are loaded at start: ClearAndroidTextures keeps the textures made so far. */
	public static void KeepLoadedTextures() {
		m_kept = (Vector) m_textures.clone();
	}

	/** A copy of the list of textures made so far and not deleted. */
	public static Vector GetTextures() {
		return (Vector) m_textures.clone();
	}

	/** Recycles every texture made here that the caches do not hold. */
	public static void ClearAndroidTextures() {
		for (int i = m_textures.size() - 1; i >= 0; i--)
			if (!m_kept.contains(m_textures.elementAt(i)))
				DeleteAndroidTexture((CGAndroidTexture) m_textures.elementAt(i));
	}
}
