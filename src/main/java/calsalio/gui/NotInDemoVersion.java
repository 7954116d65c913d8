/*
 * Shows an info box for a feature that is not available in the trial version, with only a BACK
 * button on the right. BACK marks the box ready to close when it has a parent screen, and the left
 * button is never handled.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class NotInDemoVersion extends MainTextBox
{

	public NotInDemoVersion(boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen)
	{
		super(  Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
			    ApplicationData.screenWidth  - Platform.DEFAULT_TEXTBOX_X * 2,
			    Platform.DEFAULT_TEXTBOX_H,
				_scrollable, _fontID, _hasBackground, nextScreen);

		autoSize();

		setCaption( ApplicationData.lp.getTranslatedString( Options.languageID, "ID_TRIAL_VERSION" ) );

		setText( ApplicationData.lp.getTranslatedString( Options.languageID, "ID_NOT_AVAILABLE_IN_TRIAL" ) );
					  setSoftButtonImage( null, null,
										  ObjectsCache.menuSbBACK, 		ObjectsCache.menuSbBACK_a
										);

	}


	public boolean leftSoftButton()
	{
		return false;
	}


	public boolean rightSoftButton()
	{
		boolean ret = true;
		
		// With no parent screen the press returns false and the box is not flagged for closing.
		if( parentScreen != null )
		{
			readyForClose = true;
			
		}
		
		else
			ret = false;
			
		return ret;		
	}

}
