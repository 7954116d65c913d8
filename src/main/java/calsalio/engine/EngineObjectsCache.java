package calsalio.engine;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic3d.CGObject;

public class EngineObjectsCache {
	public static CGAndroidTexture[] damagesBase = new CGAndroidTexture[3];
	public static CGAndroidTexture[] damagesBaseWhite = new CGAndroidTexture[3];
	public static CGAndroidTexture speed_background;
	public static CGObject[] kartsCache = new CGObject[12];
	public static MotorCache motorCache;

	public static void load() {
		throw new UnsupportedOperationException("issue 4");
	}
}
