/*
 * Message box that describes the trial's limits. It starts from the translated info text and
 * appends a time-limit part and a level-limit part, each only when the matching ApplicationData
 * flag is set. OK continues to team selection, and Back returns to the main menu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class ShowTrialLimitationsInfo extends MainTextBox 
{
    public ShowTrialLimitationsInfo()
    {
	super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, 
		ApplicationData.screenWidth - (Platform.DEFAULT_TEXTBOX_X * 2), 
		Platform.DEFAULT_TEXTBOX_H, false);

	autoSize();

	setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_INFO_HEADER"));
	String textToShow = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_INFO_TEXT");
	if ( ApplicationData.demoTimeLimited )
	{
	    // demoTimeLeft is divided by 1000 with integer division, so 90500 shows as 90. The number
	    // and its translated label are set off by "+" marks.
	    textToShow += ApplicationData.defaultFont.encodeDynamicString("+" + (ApplicationData.demoTimeLeft / 1000) + " ");
	    textToShow += ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DEMO_TIME_LIMIT");
	    textToShow += ApplicationData.defaultFont.encodeDynamicString("+");		
	}

	if ( ApplicationData.demoLevelLimited )
	{
	    // The remaining level count is inserted as-is, framed by the same "+" marks as the time
	    // part; if both flags are set, both parts appear, time first.
	    textToShow += ApplicationData.defaultFont.encodeDynamicString("+" + ApplicationData.demoLevelsLeft + " ");
	    textToShow += ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DEMO_LEVEL_LIMIT");
	    textToShow += ApplicationData.defaultFont.encodeDynamicString("+");		
	}

	setText(textToShow);

	setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
    }

    /**
     * OK continues to team selection with SelectTeam(0).
     */
    public boolean leftSoftButton()
    {
        UIScreen.SetCurrentScreen(new SelectTeam(0));
	return true;
    }

    /**
     * Back returns to the main menu.
     */
    public boolean rightSoftButton()
    {
        UIScreen.SetCurrentScreen(new MainMenu());
	return true;
    }

}
