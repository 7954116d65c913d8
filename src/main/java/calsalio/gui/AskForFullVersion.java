/*
 * Purchase prompt for the full version. OK (left) opens a NewYesNoDialogScreen, and Cancel (right)
 * returns to a new MainMenu. It is built like the other default text boxes: fixed margins, full
 * width minus both margins, then caption, text and OK/Cancel images.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class AskForFullVersion extends MainTextBox {

    public AskForFullVersion() {
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
                ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
                Platform.DEFAULT_TEXTBOX_H, false);

        autoSize();

        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_BUY_FULL_HEADER"));
        setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_BUY_FULL_TEXT"));

        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
    }

    public boolean leftSoftButton() {
        UIScreen.SetCurrentScreen(new NewYesNoDialogScreen());

        return true;
    }

    public boolean rightSoftButton() {
        UIScreen.SetCurrentScreen(new MainMenu());

        return true;
    }

}
