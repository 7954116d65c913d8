/*
 * Shows a screen for choosing one of the selected team's two drivers. SelectTeam.selectedTeam
 * picks the logo, the localized text keys and the helmet row, and the static driverID holds the
 * choice, 0 or 1, across screen instances. onFocusBack loads the textures, and the constructor
 * calls it before its layout math because that math reads teamImage. The arrow buttons and
 * left/right input flip driverID, draw puts textGround behind the chosen side, and OK or fire
 * passes the choice on to SelectLapNo.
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

import java.lang.reflect.Array;

//------------------------------------------------------------------------------
public class SelectDriver extends MainScreen
{  
//------------------------------------------------------------------------------
	public static int driverID = 0;
	
	/**
	 * Arrow button IDs used by findByID and actionSoftButton. super.actionSoftButton sees each
	 * event first, so an ID the base class claims would never reach the arrow dispatch.
	 */
	private final int LEFT_ARROW_ID		= 100;
	private final int RIGHT_ARROW_ID	= 101;	
	
    /**
     * Loaded only while null, so it is kept until Clean resets it.
     */
    private CGAndroidTexture teamImage = null;
    private CGAndroidTexture textGround = null; // podlaga za text, seli k drivera
    /**
     * Indexed [team][driver] with size 12 by 2. Column 0 is drawn on the left and column 1 on the
     * right.
     */
    private CGAndroidTexture kaskImages[][] = null; // za vse keske
    
  	/**
  	 * Top-left corner of the logo, computed once in the constructor from the logo's own size.
  	 */
  	private int m_teamIconX;
  	private int m_teamIconY;  	
  	
    public SelectDriver(int p_driverID) 
    {
    	super();
    	
    	this.drawTitle = true;
    	
    	// The argument overwrites the static value, so SelectLapNo's back action, which passes
    	// SelectDriver.driverID, keeps the earlier choice.
    	driverID = p_driverID;

    	setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_DRIVER"));
    	
    	setSoftButtonImage(
    			ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, 
    			ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

    	setDrawTitle(false);
    	// Must run before the position math below, because teamImage is still null until
    	// onFocusBack loads it.
    	onFocusBack();
    	
    	/* pozicija teamImage */
    	m_teamIconX = ApplicationData.screenWidth / 2 - teamImage.GetWidth()/2;
    	// Centres the logo on a line half a grey bar below the top menu bar. For example, with
    	// screenHeight 480, background height 400, menu bar 40, grey bar 30 and logo 60, the
    	// result is 240 - 200 + 40 + 15 - 30 = 65.
    	m_teamIconY =	ApplicationData.screenHeight / 2 - 
		Platform.BASE_BACKGROUND_HEIGHT/2
		+ ObjectsCache.topMenuBar.GetHeight()
		+ ObjectsCache.greyBar[0].GetHeight()/2
		- teamImage.GetHeight()/2;
    	
		// Mirrors the logo rule from the bottom edge. This is the same line that draw uses as the
		// middle of the helmet bar.
		int arrowsY =	ApplicationData.screenHeight / 2 + 
						Platform.BASE_BACKGROUND_HEIGHT/2 
						- ObjectsCache.topMenuBar.GetHeight()
						- ObjectsCache.greyBar[0].GetHeight()/2
						- ObjectsCache.arrowLeft.GetHeight()/2;
		
		// Each arrow is centred on a point inset from its background edge by the OK soft button's
		// width.
		int arrowLeftX = 	ApplicationData.screenWidth / 2 - 
		Platform.BASE_BACKGROUND_WIDTH/2 + 
		ObjectsCache.menuSbOK.GetWidth() -
		ObjectsCache.arrowLeft.GetWidth()/2;
		
		int arrowRightX = 	ApplicationData.screenWidth / 2 + 
							Platform.BASE_BACKGROUND_WIDTH/2 
							- ObjectsCache.menuSbOK.GetWidth() - 
							ObjectsCache.arrowLeft.GetWidth()/2; 
		
		
		UIAnimatedButtonH rightB = 
			new UIAnimatedButtonH(	arrowRightX, 
									arrowsY, 
									ObjectsCache.arrowRight, 
									ObjectsCache.arrowRight_a, 
									RIGHT_ARROW_ID);
    	rightB.setScreen(this);
    	rightB.setAnimDir(1.0f);
    	addButton(rightB);
    	
    	UIAnimatedButtonH leftB = 			
    		new UIAnimatedButtonH(	arrowLeftX, 
    								arrowsY, 
    								ObjectsCache.arrowLeft, 
    								ObjectsCache.arrowLeft_a, 
    								LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1.0f);
		addButton(leftB);
    }
    
	protected void Clean()
	{
		TextureManager.DeleteAndroidTexture(teamImage);
		this.teamImage = null;
		for (int i = 0; i < 12; i++)
		{
			TextureManager.DeleteAndroidTexture(kaskImages[i][0]);
			TextureManager.DeleteAndroidTexture(kaskImages[i][1]);
		}
		this.kaskImages = null;
		
		if (textGround != null)
			TextureManager.DeleteAndroidTexture(textGround);
		this.textGround = null;
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		
		if (this.textGround == null)
			this.textGround = 
				TextureManager.CreateAndroidTexture("/sel_driver.png");
		
	    // Team indexes 0 to 11 select a file. Any other value leaves teamImage null, and the
	    // constructor and draw read it.
	    if (teamImage == null)
	    {
		    if (SelectTeam.selectedTeam == 0)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_rbr.png");
		    else if (SelectTeam.selectedTeam == 1)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_mcm.png");
		    else if (SelectTeam.selectedTeam == 2)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_fer.png");
		    else if (SelectTeam.selectedTeam == 3)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_mgp.png");
		    else if (SelectTeam.selectedTeam == 4)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_ren.png");
		    else if (SelectTeam.selectedTeam == 5)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_wil.png");
		    else if (SelectTeam.selectedTeam == 6)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_fim.png");
		    else if (SelectTeam.selectedTeam == 7)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_bmw.png");
		    else if (SelectTeam.selectedTeam == 8)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_str.png");
		    else if (SelectTeam.selectedTeam == 9)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_lot.png");
		    else if (SelectTeam.selectedTeam == 10)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_hrt.png");
		    else if (SelectTeam.selectedTeam == 11)
		    	this.teamImage = 
		    		TextureManager.CreateAndroidTexture("/logo_vir.png");
		    
	    }
	    
	    // All twelve teams' helmets load at once, so draw only has to pick the row.
	    if (this.kaskImages == null)
	    {
	    	// 12 teamov * 2 (2 keski na team)
		    int mDim[] = new int[2];
		    mDim[0] = 12; // tetmi
		    mDim[1] = 2;
		    // Creates the same CGAndroidTexture[12][2] as a plain array creation, with every slot
		    // null until it is filled below.
		    this.kaskImages = (CGAndroidTexture[][])Array.newInstance(	
    	            CGAndroidTexture.class, mDim);
		    
		    // The row number must match the selectedTeam value used for the logo above.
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
	
	/**
	 * Left empty, so the positions stay as the constructor computed them.
	 */
	@Override
	public void autoSize() 
	{
	}
	
	/**
	 * Draw menu.	  
	 */
	@Override
	public void draw() 
	{		
		int nX = 0, 
		nY = 0;
		
		// Uses integer math: a 20 px font gives 20*6/10 = 12 px between the name and the surname.
		int lineSpace = ApplicationData.getFontByID(0).getFontHeight()*6/10;
		
		nY = 
			ApplicationData.screenHeight / 2 - 
			Platform.BASE_BACKGROUND_HEIGHT/2 + 
			ObjectsCache.topMenuBar.GetHeight();
		
		// nariši logo teama
		Graphic2D.DrawImage(
				this.teamImage, 
				m_teamIconX, 
				m_teamIconY, 20);
		
				    					
				// nariši team name box		
				nX = ApplicationData.screenWidth / 2 - ObjectsCache.menuListItemSelect.GetWidth() / 2;		
				// The team name box starts one full grey bar below the top menu bar. Its keys
				// count from 1, so team 2 gives "ID_TEAM_NAME3".
				nY = ApplicationData.screenHeight / 2 - 
				Platform.BASE_BACKGROUND_HEIGHT/2 + 
				ObjectsCache.topMenuBar.GetHeight() + 
				ObjectsCache.greyBar[0].GetHeight();			
				
				// nariši team name
				Utils.drawString(	
						ApplicationData.lp.getTranslatedString(Options.languageID, 
								"ID_TEAM_NAME" + (SelectTeam.selectedTeam +1)), 
						(ApplicationData.screenWidth / 2), 
						nY + ObjectsCache.menuListItemSelect.GetHeight() / 2, 
						3, 
						0);
				
				// spodnja ramca za prvega
				
				// nariši box za ime
				nY = 
					ApplicationData.screenHeight / 2 + 
						Platform.BASE_BACKGROUND_HEIGHT/2 
						- ObjectsCache.topMenuBar.GetHeight();
				
				// The two drivers are centred a quarter of the background width left and right of
				// the screen centre. textGround is shifted half its width to sit under that
				// centre.
				nX = 
					ApplicationData.screenWidth / 2 - 					
					Platform.BASE_BACKGROUND_WIDTH/4 - 
					textGround.GetWidth()/2;
				
				// The background is drawn only on the chosen side, and this is the only visible
				// sign of driverID.
				if (this.driverID == 0) // nariši podlago drugam
					Graphic2D.DrawImage(this.textGround, nX, nY, 20);			
				
				// nariši drivera name
				Utils.drawString(	
						ApplicationData.lp.getTranslatedString(Options.languageID, 
								"ID_NAME_" + (SelectTeam.selectedTeam +1) + "_1"), 
						(ApplicationData.screenWidth / 2 - 
								Platform.BASE_BACKGROUND_WIDTH/4), 
						nY, 
						17, 
						0);
				
				// Keys join the 1-based team number with the driver number. For example, team 2's
				// left driver uses "ID_NAME_3_1" and "ID_SURNAME_3_1", with the surname lineSpace
				// lower.
				Utils.drawString(	
						ApplicationData.lp.getTranslatedString(Options.languageID, 
								"ID_SURNAME_" + (SelectTeam.selectedTeam +1) + "_1"), 
						(ApplicationData.screenWidth / 2 - 
								Platform.BASE_BACKGROUND_WIDTH/4), 
						nY + lineSpace, 
						17, 
						0);
				
							
				nX = ApplicationData.screenWidth / 2 + 
								Platform.BASE_BACKGROUND_WIDTH/4 
								- textGround.GetWidth()/2;
				
				if (this.driverID == 1) // nariši podlago drugam
					Graphic2D.DrawImage(this.textGround, nX, nY, 20);
				
				Utils.drawString(	
						ApplicationData.lp.getTranslatedString(Options.languageID, 
								"ID_NAME_" + (SelectTeam.selectedTeam +1) + "_2"), 
						(ApplicationData.screenWidth / 2 + Platform.BASE_BACKGROUND_WIDTH/4), 
						nY, 
						17, 
						0);
				
				Utils.drawString(	
						ApplicationData.lp.getTranslatedString(Options.languageID, 
								"ID_SURNAME_" + (SelectTeam.selectedTeam +1) + "_2"), 
						(ApplicationData.screenWidth / 2 + Platform.BASE_BACKGROUND_WIDTH/4), 
						nY + lineSpace, 
						17, 
						0);
				
				// Moves up one bar height so the grey bar ends where the name boxes begin.
				nY -= ObjectsCache.greyBar[0].GetHeight();
				
				// nariši team name bar
				for(int i = 0; i < ApplicationData.screenWidth; 
				i+=ObjectsCache.greyBar[0].GetWidth())
				{
					// Tiles both layers from x = 0 in steps of the bar width, so the last tile may
					// extend past the right edge.
					Graphic2D.DrawImage(
							ObjectsCache.greyBar[0], i, nY, 20);
					Graphic2D.DrawImage(
							ObjectsCache.greyBar[1], i, nY, 16 + 4 + 16);
				}
				
				// nariši helmets
				nY += ObjectsCache.greyBar[0].GetHeight()/2;
				
				// nY is now the bar's middle line. The helmets use the same quarter-width centres
				// as the names.
				nX = ApplicationData.screenWidth/2 - Platform.BASE_BACKGROUND_WIDTH/4;
				
				Graphic2D.DrawImage(
						this.kaskImages[SelectTeam.selectedTeam][0], 
						nX, 
						nY, 
						3);
				
				
				nX = ApplicationData.screenWidth/2 + Platform.BASE_BACKGROUND_WIDTH/4;
				Graphic2D.DrawImage(
						this.kaskImages[SelectTeam.selectedTeam][1], 
						nX,
						nY,
						3);
	}
	
	@Override
	public boolean rightSoftButton()
	{
		// Frees the textures, then rebuilds SelectTeam on the current team.
		Clean();
		UIScreen.SetCurrentScreen(new SelectTeam (SelectTeam.selectedTeam)); 
			
		return true;
	}
	
	@Override
	public boolean leftSoftButton()
	{
		// Only championship mode copies the choice into Career. SelectLapNo always opens at 3 laps
		// from here.
		if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS)		
			Career.driverID = this.driverID;
		
		Clean();
		UIScreen.SetCurrentScreen(new SelectLapNo(3));		
					
		return true;
	}
	
	@Override
	public boolean selectLeftAction()
	{
		// Returns false only when no button with that ID was added.
		boolean result = true; 
		UIButton b = 
			this.findByID(LEFT_ARROW_ID); 
		
		if (b != null) 	b.setSelect(true);
		else result = false;
		
		return result;
	}
	
	@Override
	public boolean selectRightAction()
	{
		boolean result = true;
		UIButton b = this.findByID(RIGHT_ARROW_ID);
		 
		if (b != null) 
			b.setSelect(true);
		else result = false;
		
		return result;
	}
	
	// right pomeni desno
	@Override
	public boolean onRightAction()
	{
		// 2 drivera
		driverID = 1 - driverID;
		// 1 - driverID swaps 0 and 1. With two drivers, both directions reach the other one.
		return true;
	}
	
	@Override
	public boolean onLeftAction()
	{
		// Same swap as onRightAction.
		driverID = 1 - driverID;
		return true;
	}
	
	@Override
	public boolean onFireAction()
	{
		// Fire behaves exactly like the OK soft button.
		return this.leftSoftButton();
	}

	@Override
	public boolean actionSoftButton(int nID, boolean select)
	{
		boolean result = true; 
		
		// Arrows act on release, after all buttons are unselected. A press or an unknown ID
		// returns false.
		if (super.actionSoftButton(nID, select) == false)
		{
			if (!select)
		    {
		    	unselectAllButtons(); 
		    	
		    	// autobutton
		    	if (nID == LEFT_ARROW_ID)
		    	{		    		
		    		result = this.onLeftAction();		    		
		    	}
		    	else if (nID == RIGHT_ARROW_ID)
		    	{
		    		result = this.onRightAction();
		    	}		    		
		    	else result = false;
		    }
			else result = false;
		}	
		return result;
	}	
}
