/*
 * Career-mode screen for the current race: it shows the race's country flag, the wrapped
 * track-name lines and the player's career points on a grey bar, with three icon buttons (garage,
 * play, ranking) centred on that bar. The constructor must call onFocusBack to load the icon
 * textures before it lays out the buttons, because the layout is measured from iconImages[0]. Each
 * frame, draw rebuilds the points text only when Career.points has changed. A released button
 * sends the player to another screen through actionSoftButton. The back soft button first runs
 * Clean to free the loaded textures and then returns to SelectGameMode.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

import java.util.Vector;

public class SelectTrack_Season extends MainScreen {

    public static int NUM_MENU_ELEMENTS = 4;
    /**
     * These IDs are given to the UIButtons in the constructor, and actionSoftButton compares
     * against them to choose the next screen.
     */
    private final int BUTTON_GARAGE_ID = 100, BUTTON_PLAY_ID = 101, BUTTON_RANKING_ID = 102;
    private int menuID = 0;
    private Vector textLines = new Vector();
    private CGAndroidTexture countryImage = null;
    private CGAndroidTexture creditsIcon = null;
    private CGAndroidTexture[] iconImages = new CGAndroidTexture[4];
    private CGAndroidTexture[] iconSelImages = new CGAndroidTexture[4];
    private CGAndroidTexture[] weatherImages = null;
    private int[] temperatureInfo = {24, 33, 20, 22, 23, 21, 23, 28, 20, 21, 27, 28, 25, 31, 22, 22, 33, 31, 28};
    /**
     * moneyInfo caches the translated points line, and money holds the Career.points value it was
     * built from, so draw can tell when the text is stale.
     */
    private String moneyInfo;
    private int money;

    public SelectTrack_Season() {
        // Textures are cleared before this screen loads its own in onFocusBack.
        TextureManager.ClearAndroidTextures();
        drawTitle = true;
        moneyInfo = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_POINTS") + ApplicationData.defaultFont.encodeDynamicString(" " + Career.points);
        money = Career.points;
        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_SCREEN_HEADER"));
        setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        setDrawTitle(false);

        Career.isQualificationRound = true;

        // raceID indexes Career.countryImageNames and forms the 1-based name key, so a negative
        // value is raised to 0; for example -1 becomes 0, which gives "ID_TRACKSEL_NAME1".
        if (Career.raceID < 0) {
            Career.raceID = 0;
        }
        // This must run before the layout below, which reads iconImages[0] width and height; until
        // it runs, the slots are still null.
        onFocusBack();
        // The translated name is split on "+" and wrapped to the screen width minus 4 pixels; draw
        // renders one line per element.
        textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (Career.raceID + 1)), "+", ApplicationData.screenWidth - 4);
        // The code starts half the top bar above the background's bottom edge, moves up one
        // grey-bar height to the bar's top, drops to the bar's middle, then rises half an icon.
        // For example, with height 480, background 480, top bar 40, grey bar 60 and icon 50: 460,
        // 400, 430, then 405, so each icon's centre sits on the bar's middle.
        int buttonY = ApplicationData.screenHeight / 2 + Platform.BASE_BACKGROUND_HEIGHT / 2 - ObjectsCache.topMenuBar.GetHeight() / 2;
        buttonY -= ObjectsCache.greyBar[0].GetHeight();
        buttonY += ObjectsCache.greyBar[0].GetHeight() / 2;
        buttonY -= iconImages[0].GetHeight() / 2;
        // The gap between icons is a fifth of the icon width; for example, a 100-pixel icon gives
        // a 20-pixel gap.
        int nMargin = iconImages[0].GetWidth() / 5;
        // Worked with screen width 800, icon 100 and gap 20: 400 - 10 - 100 - 20 - 50 = 220, so
        // the three buttons start at x 220, 340 and 460.
        int buttonX = ApplicationData.screenWidth / 2 - nMargin / 2 - iconImages[0].GetWidth() - nMargin - iconImages[0].GetWidth() / 2;

        UIButton garageButton = new UIButton(buttonX, buttonY, iconImages[0], iconSelImages[0], iconImages[0], BUTTON_GARAGE_ID);
        garageButton.setScreen(this);
        addButton(garageButton);
        // Every step uses the width of iconImages[0], whichever icon was just placed.
        buttonX += iconImages[0].GetWidth() + nMargin;

        UIButton playButton = new UIButton(buttonX, buttonY, iconImages[1], iconSelImages[1], iconImages[1], BUTTON_PLAY_ID);
        playButton.setScreen(this);
        addButton(playButton);
        buttonX += iconImages[0].GetWidth() + nMargin;

        // The ranking button takes the textures in slot 3; the shop textures in slot 2 are loaded
        // but no button is built from them.
        UIButton rankingButton = new UIButton(buttonX, buttonY, iconImages[3], iconSelImages[3], iconImages[3], BUTTON_RANKING_ID);
        rankingButton.setScreen(this);
        addButton(rankingButton);
    }

    /**
     * Frees the textures that onFocusBack created and nulls the fields; rightSoftButton calls it
     * just before switching screens.
     */
    protected void Clean() {
        for (int index = 0; index < 11; index++) {
            TextureManager.DeleteAndroidTexture(countryImage);
            countryImage = null;
            TextureManager.DeleteAndroidTexture(creditsIcon);
            creditsIcon = null;
        }
        countryImage = null;
        creditsIcon = null;
        TextureManager.DeleteAndroidTexture(weatherImages[0]);
        TextureManager.DeleteAndroidTexture(weatherImages[1]);
        TextureManager.DeleteAndroidTexture(weatherImages[2]);
        weatherImages = null;

        // Each slot is checked, so a texture that was never created is skipped rather than passed
        // to DeleteAndroidTexture.
        if (iconImages != null && iconSelImages != null) {
            for (int index = 0; index < 4; index++) {
                if (iconImages[index] != null) {
                    TextureManager.DeleteAndroidTexture(iconImages[index]);
                }
                if (iconSelImages[index] != null) {
                    TextureManager.DeleteAndroidTexture(iconSelImages[index]);
                }
            }
            iconImages = null;
            iconSelImages = null;
        }
    }

    @Override
    public void onFocusBack() {
        super.onFocusBack();
        iconImages[0] = TextureManager.CreateAndroidTexture("/c_garage.png");
        iconImages[1] = TextureManager.CreateAndroidTexture("/c_play.png");
        iconImages[2] = TextureManager.CreateAndroidTexture("/c_shop.png");
        iconImages[3] = TextureManager.CreateAndroidTexture("/c_rank.png");

        iconSelImages[0] = TextureManager.CreateAndroidTexture("/c_garage_s.png");
        iconSelImages[1] = TextureManager.CreateAndroidTexture("/c_play_s.png");
        iconSelImages[2] = TextureManager.CreateAndroidTexture("/c_shop_s.png");
        iconSelImages[3] = TextureManager.CreateAndroidTexture("/c_rank_s.png");

        // This is the credits icon drawn beside the points text in draw.
        creditsIcon = TextureManager.CreateAndroidTexture("/credits_ico.png");
        // This relies on the constructor's clamp, which keeps raceID non-negative as an index into
        // countryImageNames.
        countryImage = TextureManager.CreateAndroidTexture(Career.countryImageNames[Career.raceID]);
        if (weatherImages == null) {
            weatherImages = new CGAndroidTexture[3];
            weatherImages[2] = TextureManager.CreateAndroidTexture("/w_rainy.png");
            weatherImages[1] = TextureManager.CreateAndroidTexture("/w_cloudly.png");
            weatherImages[0] = TextureManager.CreateAndroidTexture("/w_sunny.png");
        }
    }

    public void autoSize() {
    }

    public void draw() {
        // check money and refresh the points text
        if (money != Career.points) {
            moneyInfo = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_POINTS") + ApplicationData.defaultFont.encodeDynamicString(" " + Career.points);
            money = Career.points;
        }

        // Line spacing is 90% of the height of font 0; for example, a 30-pixel font gives 27.
        int fontHeight = ApplicationData.getFontByID(0).getFontHeight() * 9 / 10;

        int nX = ApplicationData.screenWidth / 2 - Platform.BASE_BACKGROUND_WIDTH / 2;
        // The flag is centred vertically in a band of height greyBar[0] + greyBar[1] that starts
        // greyBar[1] above the top bar's lower edge. For example, with background at y 0, top bar
        // 40, bars 60 and 20, and flag 50: 40 - 20 + 40 - 25 = 35.
        int nY = ApplicationData.screenHeight / 2 - Platform.BASE_BACKGROUND_HEIGHT / 2 + ObjectsCache.topMenuBar.GetHeight() - ObjectsCache.greyBar[1].GetHeight() + (ObjectsCache.greyBar[0].GetHeight() + ObjectsCache.greyBar[1].GetHeight()) / 2 - countryImage.GetHeight() / 2;
        // On a 480-pixel-wide screen, the flag moves to the right side, half a flag width in from
        // the edge, and 15 pixels higher.
        if (ApplicationData.screenWidth == 480) {
            nX = 480 - countryImage.GetWidth() - countryImage.GetWidth() / 2;
            nY -= 15;
        }

        Graphic2D.DrawImage(countryImage, nX, nY, 20);

        // The name lines share the flag's top y, are centred on the screen, and step down by
        // fontHeight per line.
        for (int lineIndex = 0; lineIndex < textLines.size(); lineIndex++) {
            Utils.drawString((String) textLines.elementAt(lineIndex), ApplicationData.screenWidth / 2, nY + (lineIndex * fontHeight), 17, 0);
        }

        // This is the same grey-bar top that the constructor computed before centring the icons,
        // so the bar drawn here lines up with the buttons.
        nY = ApplicationData.screenHeight / 2 + Platform.BASE_BACKGROUND_HEIGHT / 2 - ObjectsCache.topMenuBar.GetHeight() / 2;
        nY -= ObjectsCache.greyBar[0].GetHeight();

        // The bar texture is tiled from x 0 until the full width is covered, so the last tile may
        // run past the right edge.
        for (int x = 0; x < ApplicationData.screenWidth; x += ObjectsCache.greyBar[0].GetWidth()) {
            Graphic2D.DrawImage(ObjectsCache.greyBar[0], x, nY, 20);
        }
        // The icon's centre is half its width from the left edge, so it spans 0 to w, and the text
        // starts at 1.5w + 2. For example, with w 40, the icon covers 0 to 40 and the text starts
        // at x 62. Both sit two-thirds of greyBar[1] height above the bar.
        Graphic2D.DrawImage(creditsIcon, creditsIcon.GetWidth() / 2, nY - ObjectsCache.greyBar[1].GetHeight() * 2 / 3, 3);
        Utils.drawString(moneyInfo, creditsIcon.GetWidth() / 2 + creditsIcon.GetWidth() + 2, nY - ObjectsCache.greyBar[1].GetHeight() * 2 / 3, 6, 0);
    }

    private void drawDots(int numElements, int current, int xPos, int yPos) {
        int activeIndex = (current + 1) % numElements;
        if (numElements > 0) {
            int xOffset;
            int startSquaresX = (ApplicationData.screenWidth - numElements * 6) / 2;
            for (int index = 0; index < numElements; index++) {
                xOffset = (index * 6);
                Graphic2D.DrawImage((index == activeIndex) ? ObjectsCache.menuWhiteSquare : ObjectsCache.menuRedSquare, startSquaresX + xOffset, yPos, 33);
            }
        }
    }

    /**
     * Back soft button: this frees the textures first, because the new SelectGameMode screen
     * replaces this one.
     */
    public boolean rightSoftButton() {
        Clean();
        UIScreen.SetCurrentScreen(new SelectGameMode());
        return true;
    }

    /**
     * Returning false means the fire action, which delegates here, is reported as not handled.
     */
    public boolean leftSoftButton() {
        return false;
    }

    public boolean onFireAction() {
        return leftSoftButton();
    }

    public boolean onRightAction() {
        return false;
    }

    public boolean onLeftAction() {
        return false;
    }

    /**
     * The base class gets the first chance to handle the event. Navigation happens only on release
     * (keyPressed false), after all buttons are unselected. The method returns true for the three
     * known IDs and false for a press, or for an unknown ID that the base class did not handle.
     */
    public boolean actionSoftButton(int nID, boolean keyPressed) {
        boolean actionStatus = true;

        if (!super.actionSoftButton(nID, keyPressed)) {
            if (!keyPressed) {
                unselectAllButtons();
                if (nID == BUTTON_GARAGE_ID) {
                    UIScreen.SetCurrentScreen(new GarageScreen());
                    return actionStatus;
                } else if (nID == BUTTON_PLAY_ID) {
                    // Before loading, the career race becomes the track to load; the race
                    // length is the Career.lapNo chosen in SelectLapNo.
                    SelectTrack.selectedTrack = Career.raceID;
                    UIScreen.SetCurrentScreen(new LoadingLevelScreen());
                    return actionStatus;
                } else if (nID == BUTTON_RANKING_ID) {
                    UIScreen.SetCurrentScreen(new SummarySeasonTablePreview());
                    return actionStatus;
                }
            }
            actionStatus = false;
        }

        return actionStatus;
    }
}
