package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.graphic2d.Graphic2D;
import calsalio.gui.Achievements;
import calsalio.gui.TutorialScreen;

/**
 * The pit stop. A damaged player who enters the pit lane (Engine.isInPitstopHard) and has not
 * stopped on this lap is held (state 1, HumanKart keeps the bike still while the clock runs on);
 * then each fire press or touch repairs (state 2) until the bike is whole, and it drives on
 * (state 0).
 */
public class PitStopGame {
	static final float HOLD_TIME = 1.0f; // s in state 1 before the repair starts
	static final float REPAIR_PER_PRESS = 10;
	public int pitStopState = 0;
	private float holdTime;

	/** One frame of the race, dt in seconds. */
	public void update(float dt) {
		HumanMotor player = Engine.getLocalPlayer();
		if (pitStopState == 0 && Engine.isInPitstopHard() && !player.isMaxDamage() && Engine.lastPitStopLap != player.numFinishedLaps) {
			pitStopState = 1;
			holdTime = 0;
		} else if (pitStopState == 1 && (holdTime += dt) >= HOLD_TIME)
			pitStopState = 2;
	}

	/** A fire press or a touch in state 2: repairs a step; a whole bike drives on. */
	public void repair() {
		HumanMotor player = Engine.getLocalPlayer();
		player.regenerateDamage(REPAIR_PER_PRESS);
		if (player.isMaxDamage()) {
			pitStopState = 0;
			Engine.lastPitStopLap = player.numFinishedLaps;
			if (TutorialScreen.tutorialStatus == 0)
				Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_STOP_AND_GO);
			TutorialScreen.TutorialSuccessEvent(TutorialScreen.TUTORIAL_STEP4_PITSTOP_INDEX);
		}
	}

	/** The pit stop text while stopped, and in state 2 the button to touch. */
	public void draw() {
		if (pitStopState == 0)
			return;
		int w = ApplicationData.screenWidth, y = ApplicationData.screenHeight / 3, h = ApplicationData.defaultFont.getFontHeight();
		for (int i = 0; i < HUD.splitPitstopText.size(); i++)
			Utils.drawString((String) HUD.splitPitstopText.elementAt(i), w / 2, y + h * i, 17, 0);
		if (pitStopState == 2)
			Graphic2D.DrawImage(HUD.wingIcon, w / 2, y + h * (HUD.splitPitstopText.size() + 1), 17);
	}
}
