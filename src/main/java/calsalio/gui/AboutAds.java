/*
 * Read-only text box that shows the translated ads-info header and text, with only a Back image on
 * the right soft button. Back sets readyForClose, but only when the box has a parent screen.
 * Otherwise both soft buttons return false and leave the event unhandled.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class AboutAds extends MainTextBox {

    public AboutAds(boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen) {
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
                ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
                Platform.DEFAULT_TEXTBOX_H, _scrollable, _fontID, _hasBackground, nextScreen);

        autoSize();

        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DISABLE_ADS_HEADER"));

        String text = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DISABLE_ADS_INFO");

        setText(text);

        // Null images leave the left soft button without a picture, and leftSoftButton returns
        // false to match.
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
