/*
 * Lists qualification results in position, nick and time columns, under the track's flag and name.
 * Rows are rebuilt from Engine.players by index, and Career.qualificationPos is rewritten with
 * each driver id. Confirming, by OK or by selecting a row, cleans the track, ends the
 * qualification round and opens the level loading screen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HUD;
import calsalio.engine.Kart;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

import java.util.Vector;

public class QualificationRaceTable extends MainList {
    private Vector textLines = new Vector();
    private CGAndroidTexture flagTexture = null;

    public QualificationRaceTable() {
        super(0, false, 0);
        init();

        // When selectedGameMode is 1, Career.raceID replaces the selected track for both the flag
        // and the ID_TRACKSEL_NAME key.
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


    public void currentItemChanged(int previousId, int currentItemId) {

    }


    /**
     * Selecting any row acts the same as pressing OK.
     */
    public void currentItemSelected(int currentItemId) {
        leftSoftButton();
    }


    private void Sort() {
    }


    private void init() {
        Sort();

        // The three columns take 10%, 40% and 40% of the width. Headers are added in the same
        // order, and the first one is blank.
        columns = new Vector();
        columns.addElement(new UIListColumn(0.10f, 1));
        columns.addElement(new UIListColumn(0.40f, 1));
        columns.addElement(new UIListColumn(0.40f, 1));
        headers.addElement(ApplicationData.defaultFont.encodeDynamicString(""));
        headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
        headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TIME"));

        showHeaders = true;
        showScrollbars = true;

        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TABLE"));

        updateList();

        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
    }


    public void updateList() {
        // The list is cleared before rows are appended, so each call rebuilds it from
        // Engine.players. Each row fills cells 0, 1 and 2.
        clearList();
        for (int i = 0; i < Engine.players.size(); i++) {
            Kart player = (Kart) Engine.players.elementAt(i);
            // Row i shows position i + 1, so the first kart reads "1. ". Both branches below
            // format totalTime the same way.
            append(ApplicationData.defaultFont.encodeDynamicString((i + 1) + ". "), 0);
            append(player.getNick(), 1);
            if (i == 0) {
                append(ApplicationData.defaultFont.encodeDynamicString(HUD.formatTimeAsc(player.totalTime)), 2);
            } else {
                append(ApplicationData.defaultFont.encodeDynamicString(HUD.formatTimeAsc(player.totalTime)), 2);
            }
            // Both this class and QualificationRaceResultScreen walk Engine.players by index, so
            // they write the same order into qualificationPos.
            Career.qualificationPos[i] = player.getDriverID();
        }
    }


    public boolean rightSoftButton() {
        return false;
    }


    public boolean leftSoftButton() {
        // The track is cleaned and the current screen cleared before isQualificationRound is
        // reset. The flag is therefore already false when LoadingLevelScreen is constructed.
        Engine.m_Engine.CleanTrack();
        UIScreen.SetCurrentScreen(null);
        Career.isQualificationRound = false;

        UIScreen.SetCurrentScreen(new LoadingLevelScreen());

        return true;
    }
}
