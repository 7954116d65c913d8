package calsalio.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import calsalio.engine.Engine;
import calsalio.engine.EngineObjectsCache;
import calsalio.engine.HUD;
import calsalio.engine.Kart;
import calsalio.engine.LensFlare;
import calsalio.quadbikespro.ObjectsCache;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

/** Textures decoded from classpath resources; keeps every texture it made until deleted. */
public class TextureManager {
	private static Vector m_textures = new Vector();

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

	/**
	 * Recycles every texture made here that the caches filled by ApplicationData.showLoadingSplash
	 * (ObjectsCache, EngineObjectsCache, HUD, LensFlare, Kart's shadow, the rain system) do not hold.
	 */
	public static void ClearAndroidTextures() {
		Vector held = new Vector();
		hold(ObjectsCache.class, null, held);
		hold(EngineObjectsCache.class, null, held);
		hold(HUD.class, null, held);
		hold(LensFlare.class, null, held);
		hold(Kart.class, null, held);
		hold(Engine.rainSystem.getClass(), Engine.rainSystem, held);
		for (int i = m_textures.size() - 1; i >= 0; i--)
			if (!held.contains(m_textures.elementAt(i)))
				DeleteAndroidTexture((CGAndroidTexture) m_textures.elementAt(i));
	}

	/** Adds the textures in the fields of owner (the static ones when owner is null). */
	private static void hold(Class c, Object owner, Vector held) {
		Field[] fields = c.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (owner == null && !Modifier.isStatic(fields[i].getModifiers()))
				continue;
			try {
				fields[i].setAccessible(true);
				Object value = fields[i].get(owner);
				if (value instanceof CGAndroidTexture)
					held.addElement(value);
				else if (value instanceof CGAndroidTexture[])
					held.addAll(java.util.Arrays.asList((Object[]) value));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
