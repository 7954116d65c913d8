/*
 * Asks for confirmation before a championship data reset, with OK and CANCEL buttons. The reason
 * stored at construction decides what OK does. REASON_NEW_CHAMPIONSHIPS resets the career and
 * opens the user name editor, and any other value only opens Options. CANCEL returns to game mode
 * selection.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class ResetAplicationDataTB extends MainTextBox
{
	final public static int	REASON_USER_RESET			= 0;
	final public static int REASON_NEW_CHAMPIONSHIPS 	= 1;

	private int reason;


	public ResetAplicationDataTB( int _reason )
	{	
		super(  Platform.DEFAULT_TEXTBOX_X, 
				Platform.DEFAULT_TEXTBOX_Y,
			    ApplicationData.screenWidth  - Platform.DEFAULT_TEXTBOX_X * 2,
			    Platform.DEFAULT_TEXTBOX_H,
				false );

		reason = _reason;
		
		autoSize();
		
		setText( ApplicationData.lp.getTranslatedString( Options.languageID, "RESET_GAME_DATA" ) );
		
        setSoftButtonImage( ObjectsCache.menuSbOK,     ObjectsCache.menuSbOK_a, 
                            ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a
		                  );		
		
		setCaption( ApplicationData.lp.getTranslatedString( Options.languageID, "GAME_TYPE_CHAMPIONSHIPS" ) );
	}


	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen( new SelectGameMode() );
		return true;
	}


	public boolean leftSoftButton()
	{
		if( reason == REASON_NEW_CHAMPIONSHIPS )
		{
		    // Only this reason resets the career. REASON_USER_RESET and any unknown value skip the
		    // reset.
		    Career.reset();
			UIScreen.SetCurrentScreen( new EditChampionshipsUserName() );
		}
		else
		{
		    UIScreen.SetCurrentScreen( new Options() );
        }
		
		return true;
	}
}
