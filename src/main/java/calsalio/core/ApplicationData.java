package calsalio.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import billing.PurchaseService;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.EngineObjectsCache;
import calsalio.engine.HUD;
import calsalio.engine.Kart;
import calsalio.engine.LensFlare;
import calsalio.engine.UserData;
import calsalio.graphic2d.CGFont;
import calsalio.graphic2d.TextureManager;
import calsalio.gui.Achievements;
import calsalio.gui.Game;
import calsalio.gui.MainMenu;
import calsalio.gui.SelectDefaultLanguage;
import calsalio.gui.ShowTrialExpired;
import calsalio.gui.YesNoDialogBox;
import calsalio.quadbikespro.Application;
import calsalio.quadbikespro.BGStore;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

import java.io.IOException;

public class ApplicationData {
	public static int screenWidth = 800;
	public static int screenHeight = 480;
	public static LanguagePack lp;
	public static CGFont defaultFont;
	private static CGFont[] fonts;
	public static Game game;
	public static Achievements achievements;
	public static SoundEngine soundEngine;
	public static final int SoftButton1_Code = KeyEvent.KEYCODE_SOFT_LEFT;
	public static final int SoftButton2_Code = KeyEvent.KEYCODE_SOFT_RIGHT;
	public static boolean isTouchScreen;
	public static boolean Enable_Smokes = true;
	public static long m_deltaTime;
	private static long appTime;
	public static boolean demoEnabled = false;
	public static boolean demoTimeLimited = false;
	public static long demoTimeLeft = 0;
	public static boolean demoLevelLimited = false;
	public static int demoLevelsLeft = 0;

	/** Called by the activity at its start: fonts, texts, options and achievements from the stores. */
	public static void init(Activity activity) {
		isTouchScreen = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
		fonts = new CGFont[] { new CGFont(0), new CGFont(1), new CGFont(2) };
		defaultFont = fonts[0];
		game = new Game();
		soundEngine = new SoundEngine();
		if (!Options.readFromStore())
			Options.reset();
		loadLanguage();
		achievements = new Achievements();
		achievements.readFromStore();
		appTime = 0;
		// the trial unless the store sold the full version; what is left of it lives in "Trial"
		demoEnabled = demoLevelLimited = demoTimeLimited = !PurchaseService.service.isPurchased();
		demoLevelsLeft = 5;
		demoTimeLeft = 10 * 60 * 1000;
		BGStore store = BGStore.openStoreToRead("Trial");
		try {
			if (store != null) {
				demoLevelsLeft = store.getInStream().readInt();
				demoTimeLeft = store.getInStream().readLong();
			}
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "Trial unreadable: " + e);
		}
	}

	/**
	 * A race starts, a restart too: in the trial one race fewer is left; once a limit is spent it is
	 * refused (false) and ShowTrialExpired opens.
	 */
	public static boolean startTrialRace() {
		if (!demoEnabled)
			return true;
		if (demoLevelLimited && demoLevelsLeft <= 0 || demoTimeLimited && demoTimeLeft <= 0) {
			showTrialExpired();
			return false;
		}
		if (demoLevelLimited)
			demoLevelsLeft--;
		storeTrial();
		return true;
	}

	/** ms of trial racing time gone; stored at each whole second and when it runs out, which ends the race. */
	public static void countTrialTime(long ms) {
		long before = demoTimeLeft / 1000;
		demoTimeLeft = Math.max(0, demoTimeLeft - ms);
		if (demoTimeLeft / 1000 != before || demoTimeLeft == 0)
			storeTrial();
		if (demoTimeLimited && demoTimeLeft == 0)
			showTrialExpired();
	}

	/** The trial is spent: a race that is loaded ends, and ShowTrialExpired opens. */
	private static void showTrialExpired() {
		if (Engine.gl != null)
			Engine.m_Engine.CleanTrack();
		game.generalGameMode = 3;
		game.resumeGame();
		UIScreen.SetCurrentScreen(new ShowTrialExpired());
	}

	private static void storeTrial() {
		BGStore store = BGStore.openStoreToWrite("Trial");
		try {
			store.getOutStream().writeInt(demoLevelsLeft);
			store.getOutStream().writeLong(demoTimeLeft);
			store.close();
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "Trial not written: " + e);
		}
	}

	/** Loads the texts of Options.languageID, the language the race reads as UserData.selectedLanguage. */
	public static void loadLanguage() {
		lp = LanguagePack.create("/gameTexts.EEE", Options.languageID);
		UserData.selectedLanguage = Options.languageID;
		HUD.splitPitstopText = Utils.splitText(lp.getTranslatedString(Options.languageID, "ID_PITSTOP_TEXT"), "+", screenWidth * 3 / 4, 0);
	}

	public static CGFont getFontByID(int id) {
		return fonts[id];
	}

	public static Game getGame() {
		return game;
	}

	public static boolean isLeftPressed() {
		return Application.getApplication().gameCanvas.isLeftPressed || Game.leftTouchKeyPressed;
	}

	public static boolean isRightPressed() {
		return Application.getApplication().gameCanvas.isRightPressed || Game.rightTouchKeyPressed;
	}

	public static boolean isDownPressed() {
		return Application.getApplication().gameCanvas.isDownPressed;
	}

	public static long getAppTime() {
		return appTime;
	}

	public static void quitApp() {
		((Activity) Application.getApplication().gameCanvas.getContext()).finish();
	}

	public static void goToMainMenu() {
		UIScreen.SetCurrentScreen(new MainMenu());
	}

	public static void showLoadingSplash() {
		ObjectsCache.load();
		EngineObjectsCache.load();
		HUD.initializeSmallResources();
		HUD.initializeLargeResources();
		LensFlare.init();
		Engine.rainSystem.Init(50);
		Kart.initializeShadowMesh();
		TextureManager.KeepLoadedTextures();
		if (BGStore.openStoreToRead("Configuration") == null)
			UIScreen.SetCurrentScreen(new SelectDefaultLanguage());
		else
			goToMainMenu();
	}

	public static void askForSoundMasterSwitch() {
		// SelectDefaultLanguage sets Options.languageID; its pack is loaded here (item 0 included)
		loadLanguage();
		UIScreen.SetCurrentScreen(new YesNoDialogBox(lp.getTranslatedString(Options.languageID, "ID_OPTIONS"),
				lp.getTranslatedString(Options.languageID, "ID_SOUND_QUESTION"), 0xff102040) {
			public boolean leftSoftButton() {
				return setSound(true);
			}

			public boolean rightSoftButton() {
				return setSound(false);
			}
		});
	}

	private static boolean setSound(boolean on) {
		soundEngine.soundOn = on;
		Options.writeToStore();
		goToMainMenu();
		return true;
	}

	/** One tick of the main loop: time, closing screens, the current screen, then the race. */
	public static void update(long ms) {
		appTime += ms;
		m_deltaTime = ms;
		UIScreen screen = UIScreen.GetCurrentScreen();
		if (screen != null && screen.readyForClose) {
			screen = screen.parentScreen;
			UIScreen.SetCurrentScreen(screen);
			if (screen != null)
				screen.onFocusBack();
		}
		if (screen != null)
			screen.onUpdate(ms / 1000.0f);
		if (Engine.gl != null && !game.isGamePaused())
			Engine.m_Engine.update(ms);
	}

	/** The race frame first, then the current screen over it. */
	public static void draw() {
		if (Engine.gl != null)
			Engine.m_Engine.draw();
		UIScreen screen = UIScreen.GetCurrentScreen();
		if (screen != null) {
			screen.drawWindowBackground();
			screen.draw();
			screen.drawWindowForeground();
			screen.drawSoftButtons();
		}
	}
}
