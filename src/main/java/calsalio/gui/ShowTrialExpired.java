/*
 * Message box shown when the trial has expired. It fills the default text-box area with the
 * translated caption and text, and its only soft button is OK, which opens NewYesNoDialogScreen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class ShowTrialExpired extends MainTextBox 
{
    public ShowTrialExpired()
    {
	super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, 
		ApplicationData.screenWidth - (Platform.DEFAULT_TEXTBOX_X * 2), 
		Platform.DEFAULT_TEXTBOX_H, false);

	autoSize();

	setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_EXPIRED_HEADER"));
	setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_EXPIRED_TEXT"));

	setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
    }

    /**
     * Only the left (OK) soft button has an image, and pressing it replaces this box with
     * NewYesNoDialogScreen.
     */
    public boolean leftSoftButton()
    {
        UIScreen.SetCurrentScreen(new NewYesNoDialogScreen());
	return true;
    }
}
