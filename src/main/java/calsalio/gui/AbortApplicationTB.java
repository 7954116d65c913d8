/*
 * Quit-confirmation text box sized to the screen width minus the default margin on each side. The
 * left soft button (OK) ends the application through ApplicationData.quitApp, and the right one
 * (Cancel) replaces the box with a new MainMenu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class AbortApplicationTB extends MainTextBox {
    public AbortApplicationTB() {
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
                ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
                Platform.DEFAULT_TEXTBOX_H, false);

        autoSize();

        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUIT"));
        setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ABORT_APP_TEXT"));

        // The OK images go on the left soft button and the Cancel images on the right, matching
        // leftSoftButton and rightSoftButton below.
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
    }

    public boolean rightSoftButton() {
        UIScreen.SetCurrentScreen(new MainMenu());

        return true;
    }

    public boolean leftSoftButton() {
        ApplicationData.quitApp();

        return true;
    }

}
