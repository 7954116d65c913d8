/*
 * Restart confirmation shown during a race. Cancel (right) opens InGameMainMenu, and OK (left)
 * resumes the game and makes parentScreen current again.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class AskForRestart extends MainTextBox {

    public AskForRestart() {
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
                ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
                Platform.DEFAULT_TEXTBOX_H, false);

        autoSize();

        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_RESTART"));
        setText(ApplicationData.lp.getTranslatedString(Options.languageID, "RESTART_APP_TEXT"));

        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
    }

    public boolean rightSoftButton() {

        UIScreen.SetCurrentScreen(new InGameMainMenu());

        return true;
    }

    public boolean leftSoftButton() {
        // With no parent screen, the race is started anew through startTrialRace and then
        // RestartLevel. If startTrialRace returns false, the handler stops there, does not resume,
        // and still reports the press as handled.
        if (parentScreen == null) {
            if (!ApplicationData.startTrialRace())
                return true;
            Engine.m_Engine.RestartLevel();
        }

        ApplicationData.getGame().resumeGame();

        UIScreen.SetCurrentScreen(parentScreen);


        return true;
    }

}
