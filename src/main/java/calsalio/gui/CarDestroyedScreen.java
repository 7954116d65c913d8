/*
 * Menu shown when the player's vehicle is wrecked, with restart (item 0) and end race (item 1)
 * below a split explanation text. The constructor zeroes the local player's total time. Ending a
 * qualification round fills in random times and opens the qualification result screen. Ending any
 * other race runs a crash update and opens AfterRaceScreen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.Kart;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

import java.util.Vector;

public class CarDestroyedScreen extends ListFunnyAnimation {
    /**
     * Text lines produced by Utils.splitText from the translated text, using "+" and a width of
     * screenWidth - 4.
     */
    private Vector textLines = new Vector();

    public CarDestroyedScreen() {
        wndAreaHeight = Platform.MENU_WINDOW_AREA_HEIGHT / 2;

        append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_RESTART"));
        append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_ENDRACE"));

        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);

        textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAR_DESTROYED_TEXT"), "+", ApplicationData.screenWidth - 4);

        Engine.getLocalPlayer().totalTime = 0L;
    }

    public void draw() {
        // Base y is 1.5 menu-bar heights, raised to at least a third of the screen height. Lines
        // are then drawn from half that value, four font spacings apart. For example, bar 20 on a
        // 320-pixel screen: 30 rises to 106, so the first line is at 53.
        int nY = ObjectsCache.topMenuBar.GetHeight() * 3 / 2;

        if (nY < ApplicationData.screenHeight / 3) {
            nY = ApplicationData.screenHeight / 3;
        }

        int yStepAmount = ApplicationData.defaultFont.getFontSpacing() * 4;

        for (int i = 0; i < textLines.size(); i++) {
            Utils.drawString((String) textLines.elementAt(i),
                    ApplicationData.screenWidth / 2,
                    nY / 2 + i * yStepAmount,
                    17, 0);
        }
    }

    public void onFocusBack() {
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);

        super.onFocusBack();
    }


    public void currentItemChanged(int oldId, int currentItemId) {
    }

    public void currentItemSelected(int currentItemId) {
        switch (currentItemId) {
            case 1:
                if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
                    // In a qualification round, the first kart in Engine.players gets 99999999,
                    // and the other times are randomized between the pole time and the pole time
                    // plus 20 * 1000.
                    if (Career.isQualificationRound) {
                        Kart player = (Kart) Engine.players.elementAt(0);
                        player.totalTime = 99999999;
                        long polePositionTime = Career.getPolepositionTime(Career.raceID);
                        Engine.randomQualificationTimes(polePositionTime, polePositionTime + 20 * 1000);

                        ApplicationData.getGame().resumeGame();
                        ApplicationData.getGame().generalGameMode = 3;
                        UIScreen.SetCurrentScreen(new QualificationRaceResultScreen());

                        break;
                    } else {
                        Kart player = Engine.getLocalPlayer();
                        player.totalTime = 99999999;

                        // totalTime holds 99999999 only during quickUpdateCrash and is then set
                        // back to 0, which AfterRaceScreen turns into 99999999 again.
                        Engine.m_Engine.quickUpdateCrash(0);
                        player.totalTime = 0;

                        ApplicationData.getGame().resumeGame();
                        UIScreen.SetCurrentScreen(new AfterRaceScreen());
                        break;
                    }
                } else {
                    Kart player = Engine.getLocalPlayer();
                    player.totalTime = 99999999;

                    Engine.m_Engine.quickUpdateCrash(0);
                    player.totalTime = 0;

                    ApplicationData.getGame().resumeGame();
                    UIScreen.SetCurrentScreen(new AfterRaceScreen());
                    break;
                }
            // Every path in case 1 ends in break, so it never falls through into case 0.
            case 0:
                if (parentScreen == null) {
                    if (!ApplicationData.startTrialRace())
                        break;
                    Engine.m_Engine.RestartLevel();
                }

                comebackToGame();

                break;
            default:
                break;
        }

    }

    /**
     * On release, a soft button ID maps to an item index by subtracting 1000; for example, 1001
     * selects end race.
     */
    public boolean actionSoftButton(int nID, boolean bPress) {
        if (!bPress)// processed on button release
        {
            currentItemSelected(nID - 1000);

            return true;
        } else {
            return super.actionSoftButton(nID, bPress);
        }
    }

    public void comebackToGame() {
        ApplicationData.getGame().resumeGame();

        UIScreen.SetCurrentScreen(parentScreen);
    }

    /**
     * The left soft button selects whichever list item is highlighted.
     */
    public boolean leftSoftButton() {
        currentItemSelected(currentItem);

        return true;
    }

}
