package calsalio.quadbikespro;

import calsalio.graphic2d.CGAndroidTexture;

public class ObjectsCache {
	public static CGAndroidTexture[] greyBar = new CGAndroidTexture[2];
	public static CGAndroidTexture menuSbOK, menuSbOK_a, menuSbBACK, menuSbBACK_a, menuSbCANCEL, menuSbCANCEL_a;
	public static CGAndroidTexture topMenuBar, bottomMenuBar, menuTitle;
	public static CGAndroidTexture arrowLeft, arrowLeft_a, arrowRight, arrowRight_a;
	public static CGAndroidTexture menuListItemSelect, menuWhiteSquare, menuRedSquare;

	public static void load() {
		throw new UnsupportedOperationException("issue 2");
	}
}
