/*
 * Runs the in-race tutorial as static state shared by the race loop, control events and a modal
 * text box. Step adds elapsed time, and once the step's interval has passed while
 * Engine.pitStopGame.pitStopState is 0, it pauses the game and opens a TutorialScreen for
 * currentTutorialIndex. Closing resumes the game and advances only if that step's guard is set; if
 * not, the step reopens after 10000 with its failure text. TutorialSuccessEvent sets a guard and
 * moves on, and the entry and close handlers place karts and force nitro or damage.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.engine.CameraManager;
import calsalio.engine.Engine;
import calsalio.engine.HumanKart;
import calsalio.engine.NavigationPoint;
import calsalio.engine.Road;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class TutorialScreen extends MainTextBox {
	public static final int TUTORIAL_WELCOME_INDEX = 0;
	public static final int TUTORIAL_STEP1_CONTROLS_INDEX = 1;
	public static final int TUTORIAL_STEP2_KERS_INDEX = 2;
	public static final int TUTORIAL_STEP3_DAMAGE_INDEX = 3;
	public static final int TUTORIAL_STEP4_PITSTOP_INDEX = 4;
	public static final int TUTORIAL_END_INDEX = 5;
	public static final int TUTORIAL_LAST_INDEX = 6;
	public static int tutorialStatus = 0;
	public static int currentTime = 0;
	public static int currentTutorialIndex = 0;
	private static int lastTutorialIndex = -1;
	private static int repeatCounter = 0;
	// bit flags of the controls step: 1 = left, 2 = right, 4 = brake
	private static int guardControlsState = 0;

	/**
	 * Wait per step index, in the units of Step's deltaTime; indexes 0 and 1 are 0, so the welcome
	 * and controls texts open on the first Step after any time has passed.
	 */
	public static int[] stepTimeIntervals = {0,0,10000,10000,10000,10000,10000,10000};
	/**
	 * A nonzero guard lets CloseTutorial advance past that step; only the welcome starts set, the
	 * rest are set by TutorialSuccessEvent.
	 */
	public static int[] stepGuard = {1,0,0,0,0,0,0,0};


	public static void guardControlsLeftEvent() {
		if (currentTutorialIndex == TUTORIAL_STEP1_CONTROLS_INDEX)
			guardControlsState |= 1;
		// Succeeds once left, right and brake have each been seen (1 | 2 | 4 = 7); after the step
		// has moved on, the success event ignores these calls.
		if (guardControlsState == 7)
			TutorialSuccessEvent(TUTORIAL_STEP1_CONTROLS_INDEX);
	}

	public static void guardControlsRightEvent() {
		if (currentTutorialIndex == TUTORIAL_STEP1_CONTROLS_INDEX)
			guardControlsState |= 2;
		if (guardControlsState == 7)
			TutorialSuccessEvent(TUTORIAL_STEP1_CONTROLS_INDEX);
	}

	public static void guardControlsBrakeEvent() {
		if (currentTutorialIndex == TUTORIAL_STEP1_CONTROLS_INDEX)
			guardControlsState |= 4;
		if (guardControlsState == 7)
			TutorialSuccessEvent(TUTORIAL_STEP1_CONTROLS_INDEX);
	}

	public static void ResetTutorial() {
		currentTutorialIndex = 0;
		lastTutorialIndex = -1;
		currentTime = 0;
		guardControlsState = 0;
		// A new array clears guards set in an earlier run; repeatCounter and tutorialStatus are
		// not reset here.
		int[] guards = {1,0,0,0,0,0,0,0};
		stepGuard = guards;
	}

	public static void Step(int deltaTime) {
		if (currentTutorialIndex < TUTORIAL_LAST_INDEX) {
			currentTime += deltaTime;
			int nTimeInterval = stepTimeIntervals[currentTutorialIndex];
			// Once a step's screen has been shown and closed, lastTutorialIndex equals it, so a
			// reopened step waits 10000 instead of its listed interval.
			if (lastTutorialIndex == currentTutorialIndex)
				nTimeInterval = 10000;
			if (Engine.pitStopGame.pitStopState == 0 && currentTime > nTimeInterval) {
				StartNextTutorial();
			}
		}
	}

	public static void TutorialSuccessEvent(int nTutorialIndex) {
		// Counts only for a step whose screen has already been closed; advancing here avoids the
		// failure reopen, and currentTime keeps running toward the next step's interval.
		if (lastTutorialIndex == nTutorialIndex && currentTutorialIndex == nTutorialIndex) {
			stepGuard[currentTutorialIndex] = 1;
			currentTutorialIndex++;
			// Lowering currentTime by 2000 makes the end screen open 2000 later than its 10000
			// interval alone would.
			if (currentTutorialIndex == TUTORIAL_END_INDEX)
				currentTime -= 2000;
		}
	}

	public static void StartNextTutorial() {
		// A repeatCounter above zero makes the constructor show the failure text for this step.
		if (currentTutorialIndex == lastTutorialIndex)
			repeatCounter++;
		else
			repeatCounter = 0;
		ApplicationData.getGame().pauseGame();
		UIScreen.SetCurrentScreen(new TutorialScreen());
	}

	private static void CloseTutorial() {
		ApplicationData.getGame().resumeGame();
		UIScreen.SetCurrentScreen(null);
		lastTutorialIndex = currentTutorialIndex;
		// The index may change here before the checks below, so the setup applies to the step now
		// current: closing step 2's own screen keeps the index at 2 and fills the nitro.
		if (stepGuard[currentTutorialIndex] > 0)
			currentTutorialIndex++;
		HumanKart hk = (HumanKart) Engine.getLocalPlayer();
		if (currentTutorialIndex == TUTORIAL_STEP2_KERS_INDEX) {
			hk.ForceFullNitro();
		}
		else if (currentTutorialIndex == TUTORIAL_STEP3_DAMAGE_INDEX) {
			hk.resetDamages();
		}
		else if (currentTutorialIndex == TUTORIAL_STEP4_PITSTOP_INDEX) {
			hk.ForceDamage(50.0f);
		}
		else if (currentTutorialIndex == TUTORIAL_END_INDEX) {
			// Reaching the end index leaves the tutorial, then opens SelectTeam(0) when the
			// selected game mode is 2 and SelectGameMode otherwise.
			ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_PRACTICE_MAKES_PERFECT);
			tutorialStatus = 0;
			ApplicationData.getGame().generalGameMode = 3;
			if (ApplicationData.demoEnabled)
				SelectGameMode.selectedGameMode = SelectGameMode.TOURNAMENT_TYPE_SINGLE_COMPETITION; // the trial has no career
			if (SelectGameMode.selectedGameMode == 2)
				UIScreen.SetCurrentScreen(new SelectTeam(0));
			else
				UIScreen.SetCurrentScreen(new SelectGameMode());
		}
		currentTime = 0;
	}
	public TutorialScreen () {
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
				ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X*2,
				Platform.DEFAULT_TEXTBOX_H, true, null);
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		autoSize();
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TUTORIAL_WND_HEADER"));
		// Text keys are one-based: step 2 uses ID_TUTORIAL_INDEX_3 or ID_TUTORIAL_FAILED_INDEX_3.
		if (repeatCounter == 0)
			setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TUTORIAL_INDEX_"+(currentTutorialIndex+1)));
		else
			setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TUTORIAL_FAILED_INDEX_"+(currentTutorialIndex+1)));
		onEnterStepEvent(currentTutorialIndex);
	}

	private void onEnterStepEvent(int stepID) {
		if (stepID == TUTORIAL_STEP4_PITSTOP_INDEX) {
			int numNaviPoints = Road.naviPoints.size();
			// Places the player 14 navigation points before the end of the road's list, so the
			// road needs at least 14 points.
			NavigationPoint np = (NavigationPoint)Road.naviPoints.elementAt(numNaviPoints - 14);
			Engine.getLocalPlayer().setPosition(np.position[0],0,np.position[2]);
			Engine.getLocalPlayer().setRotation(0);
			Engine.getLocalPlayer().setSpeed(-0.3f);
			CameraManager.setCameraRotation(0);
			Engine.gl.road.currentTrack = np.trackID;
			Engine.getLocalPlayer().setCurrentTrack(np.trackID);
			Engine.lastPitStopLap = -2;
		}
		else if (stepID == TUTORIAL_STEP2_KERS_INDEX) {
			// The player starts at point 0 and the tutorial opponent at point 1, heading for point
			// 2, both with -1 finished laps; the visible start tracks are then rebuilt.
			NavigationPoint np = (NavigationPoint)Road.naviPoints.elementAt(0);
			Engine.getLocalPlayer().setPosition(np.position[0],0,np.position[2]);
			Engine.getLocalPlayer().setRotation(0);
			Engine.getLocalPlayer().setSpeed(-0.1f);
			Engine.getLocalPlayer().numFinishedLaps = -1;
			NavigationPoint np1 = (NavigationPoint)Road.naviPoints.elementAt(1);
			Engine.getTutorialOpponent().setPosition(np1.position[0],0,np1.position[2]);
			Engine.getTutorialOpponent().currentNaviPoint = 2;
			Engine.getTutorialOpponent().setRotation(0);
			Engine.getTutorialOpponent().setSpeed(-0.0f);
			Engine.getTutorialOpponent().numFinishedLaps = -1;
			CameraManager.setCameraRotation(0);
			Engine.gl.road.currentTrack = np1.trackID;
			Engine.getLocalPlayer().setCurrentTrack(np1.trackID);
			Engine.gl.road.initVisibleStartTracks();
		}
	}

	public boolean leftSoftButton() {
		CloseTutorial();
		return true;
	}
}
