/*
 * Holds the menu textures as static fields that screens read directly, and load creates all of
 * them through TextureManager. MainList and MainScreen check some of them for null and then skip
 * those images. Other code, such as the grey bar drawing, uses its textures without a check, so it
 * needs load to have run.
 */
package calsalio.quadbikespro;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;

/** The menu textures every screen shares. */
public class ObjectsCache {
	/**
	 * Index 0 is the bar and index 1 its top edge; MainScreen.drawGreyBar draws both at each tile
	 * position.
	 */
	public static CGAndroidTexture[] greyBar = new CGAndroidTexture[2];
	/**
	 * Soft-button images come in pairs, plain and _a, which are passed together to
	 * setSoftButtonImage.
	 */
	public static CGAndroidTexture menuSbOK, menuSbOK_a, menuSbBACK, menuSbBACK_a, menuSbCANCEL, menuSbCANCEL_a;
	public static CGAndroidTexture topMenuBar, bottomMenuBar, menuTitle;
	public static CGAndroidTexture arrowLeft, arrowLeft_a, arrowRight, arrowRight_a;
	public static CGAndroidTexture menuListItemSelect, menuWhiteSquare, menuRedSquare;

	public static void load() {
		greyBar[0] = TextureManager.CreateAndroidTexture("/menu_grey_bar.png");
		greyBar[1] = TextureManager.CreateAndroidTexture("/menu_grey_bar_top.png");
		menuSbOK = TextureManager.CreateAndroidTexture("/menu_sb_ok.png");
		menuSbOK_a = TextureManager.CreateAndroidTexture("/menu_sb_ok_a.png");
		menuSbBACK = TextureManager.CreateAndroidTexture("/menu_sb_back.png");
		menuSbBACK_a = TextureManager.CreateAndroidTexture("/menu_sb_back_a.png");
		menuSbCANCEL = TextureManager.CreateAndroidTexture("/menu_sb_cancel.png");
		menuSbCANCEL_a = TextureManager.CreateAndroidTexture("/menu_sb_cancel_a.png");
		topMenuBar = TextureManager.CreateAndroidTexture("/menu_top_bar.png");
		bottomMenuBar = TextureManager.CreateAndroidTexture("/menu_bottom_bar.png");
		menuTitle = TextureManager.CreateAndroidTexture("/menu_title.png");
		arrowLeft = TextureManager.CreateAndroidTexture("/menu_arrow_left.png");
		arrowLeft_a = TextureManager.CreateAndroidTexture("/menu_arrow_left_a.png");
		arrowRight = TextureManager.CreateAndroidTexture("/menu_arrow_right.png");
		arrowRight_a = TextureManager.CreateAndroidTexture("/menu_arrow_right_a.png");
		menuListItemSelect = TextureManager.CreateAndroidTexture("/menu_list_item_select.png");
		menuWhiteSquare = TextureManager.CreateAndroidTexture("/menu_white_square.png");
		menuRedSquare = TextureManager.CreateAndroidTexture("/menu_red_square.png");
	}
}
