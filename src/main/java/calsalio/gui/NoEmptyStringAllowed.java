/*
 * Shows a translated info box saying an empty name is not allowed, with only an OK soft button. OK
 * marks the box ready to close when it has a parent screen, and the right button is never handled.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class NoEmptyStringAllowed extends MainTextBox
{
	
	public NoEmptyStringAllowed(boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen) 
	{	
		super(  Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
			    ApplicationData.screenWidth  - Platform.DEFAULT_TEXTBOX_X * 2,
			    Platform.DEFAULT_TEXTBOX_H,
				_scrollable, _fontID, _hasBackground, nextScreen);
		
		autoSize();

		setCaption( ApplicationData.lp.getTranslatedString( Options.languageID, "ID_INFO" ) );

		setText( ApplicationData.lp.getTranslatedString( Options.languageID, "ID_NO_EMPTY_NAME_ALLOWED" ) );
		setSoftButtonImage( ObjectsCache.menuSbOK, 		ObjectsCache.menuSbOK_a, 
							null, null );

	}


	public boolean leftSoftButton()
	{ 
		boolean ret = true;
		
		// Closing is flagged only when a parent screen exists; otherwise the press returns false
		// and readyForClose is left as it was.
		if( parentScreen != null )
		{
			readyForClose = true;
			
		}
		else
			ret = false;
			
		return ret;		
	}


	public boolean rightSoftButton()
	{
		return false;
	}
	
}
