/*
 * Asks for confirmation before resetting application data, with OK and CANCEL, and both end on a
 * new Options screen. OK first runs resetAppData, which calls deleteStore for the Configuration,
 * Replays, GameState and Achievements stores, clears the achievements and season wins in memory
 * and then Options.reset.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.BGStore;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class ResetAppDataTB extends MainTextBox
{

	public ResetAppDataTB()
	{
		super(  Platform.DEFAULT_TEXTBOX_X,
				Platform.DEFAULT_TEXTBOX_Y,
			    ApplicationData.screenWidth  - Platform.DEFAULT_TEXTBOX_X * 2,
			    Platform.DEFAULT_TEXTBOX_H,
				false);

		autoSize();

		setCaption( ApplicationData.lp.getTranslatedString( Options.languageID, "OPTIONS_RESETAPP_DATA" ) );

		setText( ApplicationData.lp.getTranslatedString( Options.languageID, "RESET_APPLICATION_TB" ) );
		setSoftButtonImage( ObjectsCache.menuSbOK,		ObjectsCache.menuSbOK_a,
							ObjectsCache.menuSbCANCEL,	ObjectsCache.menuSbCANCEL_a );
	}

	public boolean rightSoftButton()
	{	
		UIScreen.SetCurrentScreen( new Options() );
		return true;
	}


	public boolean leftSoftButton()
	{	
		// The reset runs before the new Options screen is created, so that screen is built after
		// Options.reset.
		resetAppData();		
		
		UIScreen.SetCurrentScreen( new Options() );
		
		return true;
	}
	
	private void resetAppData()
	{
		deleteStore( "Configuration" );
		deleteStore( "Replays" );
		deleteStore( "GameState" );
		deleteStore( "Achievements" );
		ApplicationData.achievements.reset( true );
		Career.seasonWins = 0;
		
		Options.reset();
	}
	
	private void deleteStore( String storeName )
	{
		BGStore.deleteStore( storeName );
	}
}
