/*
 * Credits text box with the same layout and Back-only button as the ads box, but its body is
 * assembled from several pieces. Back sets readyForClose when a parent screen exists. With no
 * parent, or on the left button, the handler returns false.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.Application;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class AboutTB extends MainTextBox {
    public AboutTB(boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen) {
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
                ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
                Platform.DEFAULT_TEXTBOX_H, _scrollable, _fontID, _hasBackground, nextScreen);

        autoSize();

        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_AUTHORS"));

        // The body is joined in this order: title, a "+" piece, the version label, the App_Version
        // value, another "+" piece, then the credits text. Literal pieces pass through
        // defaultFont.encodeDynamicString, while translated strings are appended exactly as lp
        // returns them.
        String text = ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TITLE");
        text += ApplicationData.defaultFont.encodeDynamicString("+");
        text += ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_VERSION");
        text += ApplicationData.defaultFont.encodeDynamicString(Application.App_Version);
        text += ApplicationData.defaultFont.encodeDynamicString("+");
        text += ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CREDITS_TEXT");

        setText(text);

        setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
    }

    @Override
    public boolean rightSoftButton() {
        if (parentScreen != null){
            readyForClose = true;
            return true;
        }

        return false;
    }

    @Override
    public boolean leftSoftButton() {
        return false;
    }

}
