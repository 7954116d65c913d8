/*
 * Lets the player choose a race length of 3 to 20 laps with the arrow buttons or left/right input.
 * draw shows the prompt and the count around a grey bar at the screen centre. The count lives in
 * the static selectedLapNo. OK or fire stores it in Career and opens the season track screen in
 * championship mode, or opens SelectTrack in other modes. Back returns to SelectDriver with the
 * earlier driver choice.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

//------------------------------------------------------------------------------
public class SelectLapNo extends MainScreen
{  
//------------------------------------------------------------------------------
	public static int selectedLapNo = 3;
	
	public static final int 			MIN_LAPS				= 3;	
	
	private final int LEFT_ARROW_ID		= 100;
	private final int RIGHT_ARROW_ID	= 101;	
	
    public SelectLapNo(int p_lapNo) 
    {
    	super();
    	
    	this.drawTitle = true;
    	// Every new instance overwrites the static count. SelectDriver passes 3, so arriving from
    	// there always starts at 3 laps.
    	selectedLapNo = p_lapNo;

    	setSoftButtonImage(
    			ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, 
    			ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

    	setDrawTitle(false);
    	
		// Centres the arrows on the bar's middle line, half a bar above the screen centre, where
		// draw also centres the prompt.
		int arrowsY =	ApplicationData.screenHeight / 2 - 
						ObjectsCache.greyBar[0].GetHeight()/2
						- ObjectsCache.arrowLeft.GetHeight()/2;
		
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
		int nY = 0;
		
		// nariši bar
		nY = 
			ApplicationData.screenHeight / 2 - 
			ObjectsCache.greyBar[0].GetHeight();
			
		// The bar runs from one bar height above the centre down to the centre and is tiled across
		// the width.
		for(int i = 0; i < ApplicationData.screenWidth; i+=ObjectsCache.greyBar[0].GetWidth())
		{
			Graphic2D.DrawImage(
					ObjectsCache.greyBar[0], i, nY, 20);
			Graphic2D.DrawImage(
					ObjectsCache.greyBar[1], i, nY, 16+20);
		}
		
		// nariši "select lap no" text
		nY = 
			ApplicationData.screenHeight / 2 -
			ObjectsCache.greyBar[0].GetHeight()/2;
		
		Utils.drawString(	
				ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_LAP_NO"), 
				ApplicationData.screenWidth/2, 
				nY, 
				3, 
				0);
		
		// nariši stevilko
		nY = 
			ApplicationData.screenHeight / 2 + 
			ObjectsCache.greyBar[0].GetHeight()/2;
		
		// The number sits half a bar below the centre, just under the bar. The decimal text goes
		// through encodeDynamicString before it is drawn.
		Utils.drawString(	
				ApplicationData.defaultFont.encodeDynamicString("" + selectedLapNo), 
				ApplicationData.screenWidth/2, 
				nY, 
				3, 
				0);
	}	

	@Override
	public boolean rightSoftButton()
	{
    	UIScreen.SetCurrentScreen(
    		new SelectDriver (SelectDriver.driverID));
		return true;
	}
	
	@Override
	public boolean leftSoftButton()
	{
		if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS)		
		{
			// Only championship mode copies the count into Career. selectedLapNo keeps it in both
			// branches. The new career's setup ends here, so it is stored.
			Career.lapNo = selectedLapNo;
			Game.storeGame();
			UIScreen.SetCurrentScreen(
					new SelectTrack_Season ());					
		}
		else
		{
			UIScreen.SetCurrentScreen(
					new SelectTrack (0));
		}
    	
		return true;
	}
	
	@Override
	public boolean selectLeftAction()
	{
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
	
	// wraps around between 3 and 20 laps
	@Override
	public boolean onRightAction()
	{
		// Stepping up past 20 wraps around: 20 becomes 21, which resets to 3.
		selectedLapNo++;
		
		if (selectedLapNo >= 21)
			selectedLapNo = MIN_LAPS;		
		
		return true;
	}
	
	@Override
	public boolean onLeftAction()
	{
		// Stepping down below 3 wraps around: 3 becomes 2, which resets to 20.
		selectedLapNo--;
		
		if (selectedLapNo < MIN_LAPS)
			selectedLapNo = 20;
		
		return true;
	}
	
	@Override
	public boolean onFireAction()
	{
		return this.leftSoftButton();
	}
	
	@Override
	public boolean actionSoftButton(int nID, boolean select)
	{
		boolean result = true; 
		
		// The base class sees the event first. Arrows act only on release, and a press or an
		// unknown ID returns false.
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
