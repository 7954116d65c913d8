/*
 * Race-summary screen. The constructor finds the local driver's kart in Engine.players and copies
 * its total time, best lap time and achievement count into fields. draw then renders those values
 * under a summary title bar. In championship mode the driver is matched by the Career team and
 * driver IDs, otherwise by the SelectTeam and SelectDriver choices. OK or fire moves on to
 * SummaryRaceTable.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HUD;
import calsalio.engine.Kart;
import calsalio.engine.UserData;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class AfterRaceScreen extends MainScreen {

    /**
     * Values passed to HUD.formatTimeAsc in draw. 99999999 is used when no lap or total time was
     * recorded.
     */
    long nBestTime = 0;
    long nTotalTime = 0;
    int nAchievements = 0;
    private boolean failed = false;

    public AfterRaceScreen() {
        drawTitle = true;

        ApplicationData.getGame().generalGameMode = 3;
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);

        setDrawTitle(false);

        // Driver IDs run two per team, so team t and driver d match ID t * 2 + d; for example,
        // team 3, driver 1 gives ID 7.
        if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS) {

            for (int i = 0; i < Engine.players.size(); i++) {
                Kart player = (Kart) Engine.players.elementAt(i);

                // An index above 2, meaning past the first three entries of Engine.players, sets
                // failed.
                if (player == Engine.getLocalPlayer() && i > 2) {
                    failed = true;
                }

                if (player.getDriverID() == Career.teamID * 2 + Career.driverID) {

                    // A best lap counts only after at least one finished lap; otherwise draw shows
                    // 99999999.
                    if (player.numFinishedLaps >= 1) {
                        nBestTime = player.bestLapTime;
                        HUD.formatTimeAsc(nBestTime);
                        String s1 = Achievements.OpenFeintLBIDs[UserData.currentTrack];
                    } else {
                        nBestTime = 99999999;
                    }

                    // A zero total time is replaced on the kart itself, not only in this screen,
                    // so later reads of player.totalTime also see 99999999.
                    if (player.totalTime == 0) {
                        player.totalTime = 99999999;
                    }

                    nTotalTime = player.totalTime;

                    // Championship races report zero achievements; the other modes take
                    // Engine.achievementsCounter.
                    nAchievements = 0;

                    break;
                }
            }
        } else {
            for (int i = 0; i < Engine.players.size(); i++) {
                Kart player = (Kart) Engine.players.elementAt(i);

                if (player.getDriverID() == SelectTeam.selectedTeam * 2 + SelectDriver.driverID) {
                    if (player.numFinishedLaps >= 1) {
                        nBestTime = player.bestLapTime;
                    } else {
                        nBestTime = 99999999;
                    }

                    if (player.totalTime == 0) {
                        player.totalTime = 99999999;
                    }

                    nTotalTime = player.totalTime;

                    nAchievements = Engine.achievementsCounter;

                    break;
                }
            }
        }

    }

    protected void Clean() {
    }

    public void autoSize() {
    }

    public void draw() {
        int fontHeight = ApplicationData.getFontByID(0).getFontHeight();
        // Top of a BASE_BACKGROUND_HEIGHT box centred vertically, plus the top menu bar height.
        // For example, screen 320, background 240 and bar 20 give 160 - 120 + 20 = 60.
        int nY = (ApplicationData.screenHeight >> 1) - (Platform.BASE_BACKGROUND_HEIGHT) / 2
                + ObjectsCache.topMenuBar.GetHeight();

        // Both grey bar images are tiled across the full width in steps of the first image's
        // width, at the same y with different anchors.
        for (int i = 0; i < ApplicationData.screenWidth; i += ObjectsCache.greyBar[0].GetWidth()) {
            Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, nY, 20);
            Graphic2D.DrawImage(ObjectsCache.greyBar[1], i, nY, 36);
        }

        // The title y is moved down by half a grey bar, into the tiled bar.
        nY = (ApplicationData.screenHeight >> 1) - (Platform.BASE_BACKGROUND_HEIGHT) / 2
                + ObjectsCache.topMenuBar.GetHeight()
                + ObjectsCache.greyBar[0].GetHeight() / 2;

        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RACE_SUMMARY"),
                ApplicationData.screenWidth / 2, nY,
                3, 0);


        // Labels start one OK-button width inside the left edge of the centred background, and
        // values end the same distance inside its right edge. For example, width 240, background
        // 220 and button 30 give nX1 = 40 and nX2 = 200.
        int nX1 = (ApplicationData.screenWidth >> 1) - (Platform.BASE_BACKGROUND_WIDTH) / 2 + ObjectsCache.menuSbOK.GetWidth();
        int nX2 = (ApplicationData.screenWidth >> 1) + (Platform.BASE_BACKGROUND_WIDTH) / 2 - ObjectsCache.menuSbOK.GetWidth();
        String strTime;

        // Rows start one font height below the vertical centre and move down one font height each.
        nY = (ApplicationData.screenHeight >> 1) + fontHeight;

        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RS_TIME"),
                nX1, nY,
                20, 0);

        strTime = HUD.formatTimeAsc(nTotalTime);

        Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(strTime),
                nX2, nY,
                24, 0);

        nY += fontHeight;

        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RS_BEST_LAP_TIME"),
                nX1, nY,
                20, 0);

        strTime = HUD.formatTimeAsc(nBestTime);

        Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(strTime),
                nX2, nY,
                24, 0);

        // The achievements this race earned; mode 1 reports none (see the constructor).
        if (SelectGameMode.selectedGameMode != SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
            nY += fontHeight;
            Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACHIEVEMENTS_HEADER"), nX1, nY, 20, 0);
            Utils.drawString(ApplicationData.defaultFont.encodeDynamicString("" + nAchievements), nX2, nY, 24, 0);
        }
    }

    public boolean rightSoftButton() {
        return false;
    }

    public boolean leftSoftButton() {
        Clean();

        if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
            UIScreen.SetCurrentScreen(new SummaryRaceTable());
        } else {
            UIScreen.SetCurrentScreen(new SummaryRaceTable());
        }

        return true;
    }

    /**
     * The fire key behaves exactly like the OK soft button.
     */
    public boolean onFireAction() {
        return leftSoftButton();
    }
}
