/*
 * Shows a screen for picking one of twelve teams: a logo on a grey strip, the translated team
 * name, and two driver names with a helmet image each for the chosen team. The constructor loads
 * textures through onFocusBack before it measures the logo, then adds two arrow buttons. Arrow
 * releases, or the left and right actions, step the static selectedTeam around a ring of twelve,
 * and draw reads it each frame. Confirming stores the team when championship mode is selected and
 * moves to driver selection, while going back returns to the main menu; both exits call Clean
 * first, which frees the textures this screen loaded.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class SelectTeam extends MainScreen{
	
	/**
	 * Static, so the choice outlives this screen; the constructor overwrites it with its argument.
	 * It indexes both texture arrays and, plus one, the 1-based translation keys.
	 */
	public static int selectedTeam=0;
	/**
	 * Button IDs for the two arrows; findByID and actionSoftButton match on them.
	 */
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	
	private CGAndroidTexture[] teamImages=null;
	private CGAndroidTexture textGround=null;
	/**
	 * Two helmet textures per team index: column 0 goes with the _1 name keys in draw, column 1
	 * with the _2 keys.
	 */
	private CGAndroidTexture[][] kaskImages = null;
	/**
	 * Logo top-left, computed once in the constructor from the first logo's size, so every logo is
	 * drawn at this same spot.
	 */
	private int m_teamIconX;
	private int m_teamIconY;

	public SelectTeam(int teamID) {
		super();
		drawTitle=true;
		selectedTeam=teamID;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_SELECT_TEAM"));
		setSoftButtonImage(ObjectsCache.menuSbOK,ObjectsCache.menuSbOK_a,ObjectsCache.menuSbBACK,ObjectsCache.menuSbBACK_a);
		setDrawTitle(false);
		// Must run before the position math below, which reads teamImages[0]; on a new screen that
		// array is still null until this call.
		onFocusBack();
		m_teamIconX = (ApplicationData.screenWidth>>1)-teamImages[0].GetWidth()/2;
		// Centers the logo vertically on the grey strip that starts right below the top menu bar,
		// inside the base background centered on screen.
		m_teamIconY = (ApplicationData.screenHeight>>1) - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight()+(ObjectsCache.greyBar[0].GetHeight()/2)-teamImages[0].GetHeight()/2;
System.out.println("YYY = "+m_teamIconY);
		
		// Same strip center line as the logo, so the arrows sit level with it.
		int arrowsY = (ApplicationData.screenHeight>>1) - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight()+(ObjectsCache.greyBar[0].GetHeight()/2)-ObjectsCache.arrowLeft.GetHeight()/2;
		// Each arrow is centered two soft-button widths in from its edge of the base background.
		int arrowLeftX = (ApplicationData.screenWidth>>1) - Platform.BASE_BACKGROUND_WIDTH/2 + ObjectsCache.menuSbOK.GetWidth()*2 - ObjectsCache.arrowLeft.GetWidth()/2;
		int arrowRightX = (ApplicationData.screenWidth>>1) + Platform.BASE_BACKGROUND_WIDTH/2 - ObjectsCache.menuSbOK.GetWidth()*2 - ObjectsCache.arrowLeft.GetWidth()/2;

		//-------------- right button
		UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX,arrowsY,ObjectsCache.arrowRight,ObjectsCache.arrowRight_a,RIGHT_ARROW_ID);
		rightB.setScreen(this);
		rightB.setAnimDir(1f);
		addButton(rightB);

		//-------------- left button
		UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX,arrowsY,ObjectsCache.arrowLeft,ObjectsCache.arrowLeft_a,LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1f);
		addButton(leftB);
	}

	/**
	 * Frees the twelve logos, the 24 helmet textures and the text background, then nulls the
	 * arrays so a later onFocusBack reloads them. It expects the arrays to be loaded, as the
	 * constructor ensures.
	 */
	protected void Clean()
	{
		for (int index = 0; index < 12; index++)  {
			TextureManager.DeleteAndroidTexture(teamImages[index]);
			teamImages[index] = null;
			TextureManager.DeleteAndroidTexture(kaskImages[index][0]);
			TextureManager.DeleteAndroidTexture(kaskImages[index][1]);
		}
		teamImages = null;
		kaskImages=null;
		if (textGround != null)
			TextureManager.DeleteAndroidTexture(textGround);
		textGround = null;
		
	}

	/**
	 * Loads only what is null, so returning to this screen keeps existing textures, and after
	 * Clean everything is loaded again.
	 */
	public void onFocusBack()		{
		super.onFocusBack();
		if (textGround == null)
			textGround = TextureManager.CreateAndroidTexture("/sel_driver.png");
		if (teamImages == null) {
			teamImages = new CGAndroidTexture[12];
			teamImages[0] = TextureManager.CreateAndroidTexture("/logo_rbr.png");
			teamImages[1] = TextureManager.CreateAndroidTexture("/logo_mcm.png");
			teamImages[2] = TextureManager.CreateAndroidTexture("/logo_fer.png");
			teamImages[3] = TextureManager.CreateAndroidTexture("/logo_mgp.png");
			teamImages[4] = TextureManager.CreateAndroidTexture("/logo_ren.png");
			teamImages[5] = TextureManager.CreateAndroidTexture("/logo_wil.png");
			teamImages[6] = TextureManager.CreateAndroidTexture("/logo_fim.png");
			teamImages[7] = TextureManager.CreateAndroidTexture("/logo_bmw.png");
			teamImages[8] = TextureManager.CreateAndroidTexture("/logo_str.png");
			teamImages[9] = TextureManager.CreateAndroidTexture("/logo_lot.png");
			teamImages[10] = TextureManager.CreateAndroidTexture("/logo_hrt.png");
			teamImages[11] = TextureManager.CreateAndroidTexture("/logo_vir.png");
		}
		if (kaskImages == null) {
			kaskImages=new CGAndroidTexture[12][2];
			kaskImages[0][0] = TextureManager.CreateAndroidTexture("/k_rbr_vet.png");
			kaskImages[0][1] = TextureManager.CreateAndroidTexture("/k_rbr_web.png");
			kaskImages[1][0] = TextureManager.CreateAndroidTexture("/k_mac_ham.png");
			kaskImages[1][1] = TextureManager.CreateAndroidTexture("/k_mac_but.png");
			kaskImages[2][0] = TextureManager.CreateAndroidTexture("/k_fer_alo.png");
			kaskImages[2][1] = TextureManager.CreateAndroidTexture("/k_fer_mas.png");
			kaskImages[3][0] = TextureManager.CreateAndroidTexture("/k_mer_sch.png");
			kaskImages[3][1] = TextureManager.CreateAndroidTexture("/k_mer_ros.png");

			kaskImages[4][0] = TextureManager.CreateAndroidTexture("/k_ren_kub.png");
			kaskImages[4][1] = TextureManager.CreateAndroidTexture("/k_ren_pet.png");
			kaskImages[5][0] = TextureManager.CreateAndroidTexture("/k_wil_bar.png");
			kaskImages[5][1] = TextureManager.CreateAndroidTexture("/k_wil_mal.png");
			kaskImages[6][0] = TextureManager.CreateAndroidTexture("/k_for_sut.png");
			kaskImages[6][1] = TextureManager.CreateAndroidTexture("/k_for_res.png");
			kaskImages[7][0] = TextureManager.CreateAndroidTexture("/k_sau_kob.png");
			kaskImages[7][1] = TextureManager.CreateAndroidTexture("/k_sau_per.png");

			kaskImages[8][0] = TextureManager.CreateAndroidTexture("/k_ros_bue.png");
			kaskImages[8][1] = TextureManager.CreateAndroidTexture("/k_ros_alg.png");
			kaskImages[9][0] = TextureManager.CreateAndroidTexture("/k_lot_tru.png");
			kaskImages[9][1] = TextureManager.CreateAndroidTexture("/k_lot_kov.png");
			kaskImages[10][0] = TextureManager.CreateAndroidTexture("/k_hrt_kar.png");
			kaskImages[10][1] = TextureManager.CreateAndroidTexture("/k_hrt_liu.png");
			kaskImages[11][0] = TextureManager.CreateAndroidTexture("/k_vir_glo.png");
			kaskImages[11][1] = TextureManager.CreateAndroidTexture("/k_vir_amb.png");
		}
	}

	public void autoSize()
	{
	}

	public void draw()
	{
		int x;
		// Gap between a first name and its surname: 60% of font 0's height, e.g. a 20 px font
		// gives 12 after integer division.
		int delta=ApplicationData.getFontByID(0).getFontHeight()*6/10;
		int nX,nY;

		nY = (ApplicationData.screenHeight>>1) - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight();
		// Tiles both strip images across the whole width, stepping by the strip width; the last
		// tile may run past the right edge.
		for (x = 0; x < ApplicationData.screenWidth; x += ObjectsCache.greyBar[0].GetWidth())  {
			Graphic2D.DrawImage(ObjectsCache.greyBar[0], x, nY, 20);
			Graphic2D.DrawImage(ObjectsCache.greyBar[1], x, nY, 36);
		}
		
		Graphic2D.DrawImage(teamImages[selectedTeam],m_teamIconX,m_teamIconY,20);
		
		//--- name of the team ---
		nX = ApplicationData.screenWidth/2 - ObjectsCache.menuListItemSelect.GetWidth()/2;
		nY = (ApplicationData.screenHeight>>1) - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight()+ObjectsCache.greyBar[0].GetHeight();
		Graphic2D.DrawImage(ObjectsCache.menuListItemSelect, nX,nY, 20);
		// Keys are 1-based: team index 0 reads ID_TEAM_NAME1, index 11 reads ID_TEAM_NAME12.
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_TEAM_NAME"+(selectedTeam+1)), ( ApplicationData.screenWidth / 2 ), ( ObjectsCache.menuListItemSelect.GetHeight()/ 2 +nY ), 3, 0);

		
		
		// Line for the driver names: one top-bar height above the bottom of the base background.
		nY = (ApplicationData.screenHeight>>1) + Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight();

		nX = (ApplicationData.screenWidth>>1) - Platform.BASE_BACKGROUND_WIDTH/4;
		nX = nX - textGround.GetWidth()/2;
		// The two driver columns are centered a quarter of the base width left and right of screen
		// center, e.g. screen 480 and base 480 give x 120 and 360.
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_NAME_"+(selectedTeam+1)+"_1"), ( ApplicationData.screenWidth / 2 )-Platform.BASE_BACKGROUND_WIDTH/4, nY, 17, 0);
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_SURNAME_"+(selectedTeam+1)+"_1"), ( ApplicationData.screenWidth / 2 )-Platform.BASE_BACKGROUND_WIDTH/4, nY+delta , 17, 0);
		
		nX = (ApplicationData.screenWidth>>1) + Platform.BASE_BACKGROUND_WIDTH/4;
		nX = nX - textGround.GetWidth()/2;
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_NAME_"+(selectedTeam+1)+"_2"), ( ApplicationData.screenWidth / 2 )+Platform.BASE_BACKGROUND_WIDTH/4, nY, 17, 0);
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_SURNAME_"+(selectedTeam+1)+"_2"), ( ApplicationData.screenWidth / 2 )+Platform.BASE_BACKGROUND_WIDTH/4, nY+delta , 17, 0);


		//---------------- draw helmets ----------------------------------
		nY -= ObjectsCache.greyBar[0].GetHeight();
		// Together with the line above, this places the helmet center half a strip height above
		// the name line, e.g. a 40 px strip gives nY - 20.
		nY += ObjectsCache.greyBar[0].GetHeight()/2;
		
		nX = (ApplicationData.screenWidth>>1) - Platform.BASE_BACKGROUND_WIDTH/4;
		// Helmets share the x of their name columns, so each sits over its driver's text.
		Graphic2D.DrawImage(kaskImages[selectedTeam][0],nX,nY, 3 );
		nX = (ApplicationData.screenWidth>>1) + Platform.BASE_BACKGROUND_WIDTH/4;
		Graphic2D.DrawImage(kaskImages[selectedTeam][1],nX,nY, 3 );
		
	}

	public boolean rightSoftButton()		{
		// Clean before switching, as this screen is dropped with its textures freed.
		Clean();
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}
	
	public boolean leftSoftButton()		{
		// Career.teamID is written only in championship mode; in other modes only the static
		// choice holds it.
		if(SelectGameMode.selectedGameMode==SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS)Career.teamID = selectedTeam;
		Clean();
		UIScreen.SetCurrentScreen(new SelectDriver(0));
		return true;
	}
	/**
	 * Only highlights the arrow; the team changes when the release reaches actionSoftButton.
	 */
	public boolean selectLeftAction()	{
		boolean bRet=true;
		UIButton btn = findByID(LEFT_ARROW_ID);
		if (btn != null)	{
			btn.setSelect(true);
		}	else	{	bRet=false;	}
		return bRet;
	}

	public boolean selectRightAction()	{
		boolean bRet=true;
		UIButton btn = findByID(RIGHT_ARROW_ID);
		if (btn != null)	{
			btn.setSelect(true);
		}	else	{	bRet=false;	}
		return bRet;
	}

	/**
	 * Wraps on the logo count: 11 becomes 12, which is >= 12, so it returns to 0.
	 */
	public boolean onRightAction()	{
		int length=teamImages.length;
		selectedTeam++;
		if(selectedTeam>=length)selectedTeam=0;
		return true;
	}

	/**
	 * Wraps the other way: 0 becomes -1, then length - 1 = 11.
	 */
	public boolean onLeftAction()	{
		int length=teamImages.length;
		selectedTeam--;
		if(selectedTeam<0)selectedTeam=length-1;
		return true;
	}
	
	/**
	 * The fire key confirms exactly like the left soft button.
	 */
	public boolean onFireAction()	{ 
		return leftSoftButton();
	}

	/**
	 * The base class gets the first chance, and if it handles the ID the result is true. Otherwise
	 * only the release of an arrow clears highlights, steps the team and returns true; presses and
	 * other IDs return false.
	 */
	public boolean actionSoftButton(int nID,boolean pressed)	{
		boolean bRet=true;
		if (!super.actionSoftButton(nID,pressed))		{
			if(pressed==false){
				unselectAllButtons();
				if (nID == LEFT_ARROW_ID){
					onLeftAction();
					return bRet;
				}
				if (nID == RIGHT_ARROW_ID){
					onRightAction();
					return bRet;
				}
			}
			bRet =false;
		}
		return bRet;
	}

}
