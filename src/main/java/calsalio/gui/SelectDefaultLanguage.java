/*
 * Offers an animated list for choosing the language, with six translated names in a fixed order
 * where the item index is the language id. Selecting an item loads that pack unless it is 0,
 * stores the id in Options.languageID and asks about the sound master switch.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.LanguagePack;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

public class SelectDefaultLanguage extends MainListAnimated
{
	public SelectDefaultLanguage()
	{
		append( ApplicationData.lp.getTranslatedString( Options.languageID, "ID_LANGUAGE_ENGLISH" ) );
		append( ApplicationData.lp.getTranslatedString( Options.languageID, "ID_LANGUAGE_FRENCH" ) );
		append( ApplicationData.lp.getTranslatedString( Options.languageID, "ID_LANGUAGE_GERMAN" ) );
		append( ApplicationData.lp.getTranslatedString( Options.languageID, "ID_LANGUAGE_ITALIAN" ) );
		append( ApplicationData.lp.getTranslatedString( Options.languageID, "ID_LANGUAGE_SPANISH" ) );
		append( ApplicationData.lp.getTranslatedString( Options.languageID, "ID_LANGUAGE_PORTUGUESE" ) );
		
		// The list opens on item 0; nothing is applied before a pick.
		currentItem = 0;
		
		setSoftButtonImage( ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, 
														null, null
						  );		
	}


	public void currentItemChanged( int previousId, int currentItemId )
	{
	}


	public void currentItemSelected( int currentItemId )
	{
		// language 0 is the pack that is already loaded
		if ( currentItemId != 0 )
		{
			// The item order has to match the pack's language indexes. Item 2 (German), for
			// example, loads index 2 from /gameTexts.EEE.
			ApplicationData.lp = LanguagePack.create( "/gameTexts.EEE", currentItemId );
		}
		
		Options.languageID = currentItemId;
		
		ApplicationData.askForSoundMasterSwitch( );
	}
	
	
	public boolean actionSoftButton( int nID, boolean pressed )
	{
		boolean ret;
		
		// ids from 1000 up select the list item (nID - 1000)
		if( nID >= 1000 )
		{
			currentItemSelected( nID - 1000 );
			ret = true;
		}
		else
		{
			ret = super.actionSoftButton( nID, pressed );
		}
		
		return ret;
	}
	
	
	public boolean rightSoftButton()
	{		
		return false;
	}
	
	
	public boolean leftSoftButton()
	{		
		// OK applies whichever item currentItem holds.
		currentItemSelected( currentItem );
		
		return true;
	}
}
