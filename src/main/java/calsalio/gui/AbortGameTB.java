/*
 * Confirmation box for leaving a running race; it has text but no caption, and only the left soft
 * button is handled here. Confirming clears the current screen, sets generalGameMode to 3 and
 * sends sound event 0. It then cleans the engine's track if an engine exists and returns to the
 * main menu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class AbortGameTB extends MainTextBox {
    public AbortGameTB() {
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
                ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
                Platform.DEFAULT_TEXTBOX_H, false);

        autoSize();

        setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ABORT_GAME_TEXT"));

        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
    }

    public boolean leftSoftButton() {
        UIScreen.SetCurrentScreen(null);

        ApplicationData.getGame().generalGameMode = 3;

        ApplicationData.soundEngine.onGameEvent(0, null);

        // Engine.m_Engine may be null here, so the track is cleaned only when an engine instance
        // exists.
        if (Engine.m_Engine != null) {
            Engine.m_Engine.CleanTrack();
        }


        ApplicationData.goToMainMenu();

        return true;
    }

}
