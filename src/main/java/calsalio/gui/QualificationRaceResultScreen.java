/*
 * Shows the qualification outcome: the track's country flag, the track name split into lines, and
 * the local player's position. The constructor chooses the track index, and updateList walks
 * Engine.players by index, copying each driver id into Career.qualificationPos. OK moves on to
 * QualificationRaceTable.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.Kart;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

import java.util.Vector;

public class QualificationRaceResultScreen extends MainScreen {
    private Vector textLines = new Vector();
    private CGAndroidTexture flagTexture = null;
    private String textPos = null;
    private int resultPosition = -1;

    public QualificationRaceResultScreen() {
        init();

        // When selectedGameMode is 1, Career.raceID replaces the selected track for both the flag
        // and the name key. Name keys are 1-based, so raceID 2 loads countryImageNames[2] and
        // ID_TRACKSEL_NAME3.
        int selectedTrack = SelectTrack.selectedTrack;
        if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
            selectedTrack = Career.raceID;

        }

        flagTexture = TextureManager.CreateAndroidTexture(Career.countryImageNames[selectedTrack]);
        if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS)
            textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (Career.raceID + 1)),
                    "+", ApplicationData.screenWidth - 4);
        else
            textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (SelectTrack.selectedTrack + 1)),
                    "+", ApplicationData.screenWidth - 4);
    }


    private void init() {
        updateList();
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
                null, null);
    }

    public void updateList() {
        for (int i = 0; i < Engine.players.size(); i++) {
            Kart player = (Kart) Engine.players.elementAt(i);
            Career.qualificationPos[i] = player.getDriverID();
            // the local player's kart
            if (player.getDriverID() == Career.teamID * 2 + Career.driverID) {
                // Index i counts as position i + 1. The local id is teamID * 2 + driverID, so team
                // 1, driver 1 matches id 3. If no kart matches, textPos stays null.
                resultPosition = i;

                textPos = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUALIFICATION_RESULT_TEXT")
                        + ApplicationData.defaultFont.encodeDynamicString(" " + (resultPosition + 1));
            }
        }
    }


    public boolean rightSoftButton() {
        return false;
    }


    public boolean leftSoftButton() {
        UIScreen.SetCurrentScreen(new QualificationRaceTable());
        return true;
    }


    public void draw() {
        try {
            int textHeight = ApplicationData.getFontByID(0).getFontHeight() * 9 / 10;

            int nY = ApplicationData.screenHeight / 2 - Platform.BASE_BACKGROUND_HEIGHT / 2 +
                    ObjectsCache.topMenuBar.GetHeight() + ObjectsCache.greyBar[0].GetHeight() / 2;

            Graphic2D.DrawImage(flagTexture, ApplicationData.screenWidth / 2, nY, 3);

            nY += flagTexture.GetHeight() / 2 + ApplicationData.getFontByID(0).getFontHeight() / 4;

            for (int i = 0; i < textLines.size(); i++) {
                Utils.drawString((String) textLines.elementAt(i), ApplicationData.screenWidth / 2, i * textHeight + nY, 17, 0);
            }

            // The position text sits one eighth of the background height below the screen centre,
            // whatever the number of name lines drawn above it.
            nY = ApplicationData.screenHeight / 2 + Platform.BASE_BACKGROUND_HEIGHT / 8;

            Utils.drawString(textPos,
                    ApplicationData.screenWidth / 2, nY, 17, 0
            );

        } catch (Exception e) {
        }
    }

}
