/*
 * Builds a box whose caption and text come from translation keys passed in by the caller, with OK
 * and CANCEL buttons. Both buttons switch to the stored return screen. OK then resumes the game,
 * while CANCEL asks to abort to the main menu when no return screen was given.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class NoEnoughMoneyTB extends MainTextBox {
    private UIScreen returnScreen;


    public NoEnoughMoneyTB(String title, String text, UIScreen _returnScreen) {
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
                ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, false);

        returnScreen = _returnScreen;

        autoSize();
        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, title));
        setText(ApplicationData.lp.getTranslatedString(Options.languageID, text));
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
                ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
    }


    public boolean rightSoftButton() {
        // The switch happens before the null check, so a null returnScreen is still passed to
        // SetCurrentScreen before the abort request is made.
        UIScreen.SetCurrentScreen(returnScreen);

        if(returnScreen == null) {
            ApplicationData.getGame().askAbortToMainMenu();

        }

        return true;
    }


    public boolean leftSoftButton() {
        UIScreen.SetCurrentScreen(returnScreen);
        ApplicationData.getGame().resumeGame();

        return true;
    }

}
