/*
 * Builds the start menu, which offers to continue a stored career when one exists or to start a
 * new one, and routes the pick to the next screen. Because the continue entry is optional, list
 * positions are mapped to fixed case numbers before dispatch. selectedGameMode is static and is
 * read later by SelectDriver and SelectLapNo.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

//------------------------------------------------------------------------------
public class SelectGameMode extends ListFunnyAnimation
{	
//------------------------------------------------------------------------------
	public static final int TOURNAMENT_TYPE_AUTOMATED			= 0;
	public static final int TOURNAMENT_TYPE_CHAMPIONSHIPS		= 1;
	public static final int TOURNAMENT_TYPE_SINGLE_COMPETITION	= 2;
	public static final int TOURNAMENT_TYPE_HOT_SEAT			= 3;
	public static final int TOURNAMENT_TYPE_TIMEATTACK			= 4;
	public static final int TOURNAMENT_TYPE_BLUETOOTH			= 5;
	
	public static int selectedGameMode = 0;
	
	public SelectGameMode()
	{	
		super();
		
		if (Game.isAnyGameStored())
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CONTINUE"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NEW_CAREER"));		
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACHIEVEMENTS_HEADER"));
		
		setSoftButtonImage(	ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, 
							ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_START"));				
	}
	
	@Override
	public void currentItemChanged(int lastItem, int currentItem)
	{
	}
	
	@Override
	public void currentItemSelected(int currentItem)
	{					
		// Without a stored game, the list has no continue entry, so index 0 is the new career and
		// becomes case 1 (0 + 1). With a stored game, indexes map one to one.
		int realCurrentItem = 0;
		if (Game.isAnyGameStored())				
			realCurrentItem = currentItem;
		else 
			realCurrentItem = currentItem + 1;
		
		switch (realCurrentItem)
		{
			case 0:				
				selectedGameMode = TOURNAMENT_TYPE_CHAMPIONSHIPS;
				
				// A failed restore is only logged, and the season screen still opens.
				try
				{
					Game.restoreGame();					
				}
				catch (Exception e)
				{
					Log.DEBUG_LOG(4, "Restoring game failed!");					
				}
				
				UIScreen.SetCurrentScreen(
					new SelectTrack_Season());
				
			break;
			case 1:
				selectedGameMode = TOURNAMENT_TYPE_CHAMPIONSHIPS;
				
				// With a stored career, Career is not reset here; ResetAplicationDataTB(1) is
				// shown instead.
				if (!Game.isAnyGameStored())
				{
					Career.reset();
					
					UIScreen.SetCurrentScreen(
					new EditChampionshipsUserName());					
				}
				else
				{					
					UIScreen.SetCurrentScreen(new ResetAplicationDataTB (ResetAplicationDataTB.REASON_NEW_CHAMPIONSHIPS));
				}
				
				break;					
			case 2:
				UIScreen.SetCurrentScreen(new GatheredAchievements());
				
				break;
			default:
				break;
		}		
	}	
	
	@Override
	public boolean actionSoftButton(int nID, boolean select)
	{
		boolean result = true;
		
		if (select)
			result = super.actionSoftButton(nID, select);
		else
		{
			// On release, the button ID minus 1000 is used as the item index, so ID 1001 selects
			// item 1. Presses go to the base class.
			currentItemSelected(nID - 1000);
		}
		
		return result;
	}			
	
	@Override
	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new MainMenu());
		
		return true;
	}
	
	@Override
	public boolean leftSoftButton()
	{
		currentItemSelected(this.currentItem);
		
		return true;
	}
}
