package calsalio.engine;

import android.view.KeyEvent;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.Graphic2D;
import calsalio.gui.InGameMainMenu;

/**
 * The race state: a 3 s countdown (one more light on HUD.diods each second) with the karts held,
 * then the race. Up launches nitro, fire the second boost (once a lap), back pauses.
 */
public class StartCompetitionGameState implements IGameState {
	static final float COUNTDOWN = 3.0f;
	float timeFromStart = 0;
	int _trackID;

	public StartCompetitionGameState(int track) {
		_trackID = track;
	}

	public void OnLeave() {
	}

	public void OnEnter() {
		Engine.stopAndGo = false;
		for (int i = 0; i < Engine.players.size(); i++)
			((Kart) Engine.players.elementAt(i)).startLapTimer();
	}

	public void OnUpdate(float ftime) {
		if (!Engine.stopAndGo) {
			timeFromStart += ftime;
			Engine.stopAndGo = timeFromStart >= COUNTDOWN;
		}
	}

	public void OnDraw() {
		if (Engine.stopAndGo)
			return;
		int w = HUD.diods[0].GetWidth() + 8;
		for (int i = 0; i < 3; i++)
			Graphic2D.DrawImage(HUD.diods[i <= (int) timeFromStart ? 1 : 0], ApplicationData.screenWidth / 2 + (i - 1) * w,
					ApplicationData.screenHeight / 4, 3);
	}

	public void OnKeyPressed(int key) {
		HumanMotor player = Engine.getLocalPlayer();
		if (key == KeyEvent.KEYCODE_DPAD_UP)
			player.launchNitro();
		else if ((key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_ENTER) && player.canUseWing())
			player.launchNitro2();
	}

	public void OnKeyReleased(int key) {
		if (key == ApplicationData.SoftButton2_Code) {
			ApplicationData.getGame().pauseGame();
			UIScreen.SetCurrentScreen(new InGameMainMenu());
		}
	}
}
