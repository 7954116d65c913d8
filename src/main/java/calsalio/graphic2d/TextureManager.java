package calsalio.graphic2d;

public class TextureManager {
	public static CGAndroidTexture CreateAndroidTexture(String name) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void DeleteAndroidTexture(CGAndroidTexture tex) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void ClearAndroidTextures() {
		throw new UnsupportedOperationException("issue 2");
	}
}
