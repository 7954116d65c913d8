/*
 * Loads, once and into static fields, the HUD damage and speed textures, the twelve kart models
 * and the bike models, so later code reads them without loading again. load must run before any of
 * these fields is read.
 */
package calsalio.engine;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGObject;

public class EngineObjectsCache {
	public static CGAndroidTexture[] damagesBase = new CGAndroidTexture[3];
	public static CGAndroidTexture[] damagesBaseWhite = new CGAndroidTexture[3];
	public static CGAndroidTexture speed_background;
	public static CGObject[] kartsCache = new CGObject[12];
	public static MotorCache motorCache;

	/** Called once by ApplicationData.showLoadingSplash. */
	public static void load() {
		for (int i = 0; i < 3; i++) {
			damagesBase[i] = TextureManager.CreateAndroidTexture("/hud_damage" + i + ".png");
			damagesBaseWhite[i] = TextureManager.CreateAndroidTexture("/hud_damageWhite" + i + ".png");
		}
		speed_background = TextureManager.CreateAndroidTexture("/hud_speed.png");
		// Slot i holds the model named KART_i.G, for i from 0 to 11.
		for (int i = 0; i < kartsCache.length; i++)
			kartsCache[i] = CGObject.CreateObject("KART_" + i + ".G");
		motorCache = new MotorCache();
	}
}
