/*
 * Shows a flashing get-ready prompt before a race on the given track, then a press-any-key prompt.
 * A key release or touch then either starts StartCompetitionGameState or asks to abort to the main
 * menu. OnUpdate advances the timer that OnDraw reads, and the constructor also resets
 * Engine.timeMultiplier to 1.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core.Utils;

public class GetReadyHSGameState implements IGameState{	
	static final int FLASH_SPEED = 4;
	static final float PRESS_ANY_KEY_DELAY = 15.0f;
	float timeFromStart=0;
	int _trackID;
	int playerID;	
	
	public GetReadyHSGameState(int trackID,int _playerID) {		
		_trackID = trackID;		
		Engine.timeMultiplier = 1.0f;
		playerID = _playerID;		
	}
	
	public void OnUpdate(float _deltaTime) {		
		timeFromStart+=3.0f*_deltaTime;
	}

	public void OnDraw() {
		// timeFromStart rises 3 units per second, so (int)timeFromStart % 4 below 2 shows the text
		// for 2/3 s and hides it for 2/3 s. Past 15 units, about 5 s, the press-any-key string
		// replaces it, and nothing draws while paused.
		if(ApplicationData.getGame().isGamePaused()==false &&  (((int)timeFromStart)%FLASH_SPEED)<(FLASH_SPEED/2)) {			
			String textToDraw = ApplicationData.lp.getTranslatedString(UserData.selectedLanguage, "ID_GET_READY");
			if(timeFromStart>PRESS_ANY_KEY_DELAY) {
				textToDraw = ApplicationData.lp.getTranslatedString(UserData.selectedLanguage, "ID_PRESS_ANY_KEY");
			}
			Utils.drawString(textToDraw,(ApplicationData.screenWidth>>1),(ApplicationData.screenWidth>>3) + ApplicationData.defaultFont.getFontHeight()*2,3,0);
		}
	}

	public void OnKeyPressed(int _key) {			
	}

	public void OnKeyReleased(int _key) {		
		// The soft button codes are swapped first, so releasing SoftButton1 ends in the abort
		// request, while SoftButton2 or any other key starts the competition.
		if(_key == ApplicationData.SoftButton2_Code)
			_key = ApplicationData.SoftButton1_Code;
		else if(_key == ApplicationData.SoftButton1_Code)
			_key = ApplicationData.SoftButton2_Code;		
		
		if(_key == ApplicationData.SoftButton2_Code){
			ApplicationData.game.askAbortToMainMenu();
		}else{
			Engine.m_Engine.EnterState(new StartCompetitionGameState(_trackID));	
		}
	}	
	
	/**
	 * @return <b>True</b>, if the key was processed
	 */
	public boolean processTouchCommand(int x, int y) {

		boolean bProcessed = false;
		
		// Any touch is handled as the first soft button
		int relativeTouchButton = 1;	
		
		// relativeTouchButton is fixed at 1, so only the second case runs and every touch returns
		// true after taking the same swap path as a SoftButton1 release.
		switch(relativeTouchButton) {
		case 0:
			this.OnKeyReleased(ApplicationData.SoftButton2_Code);
			bProcessed = true;
			break;
		case 1:
			this.OnKeyReleased(ApplicationData.SoftButton1_Code);
			bProcessed = true;
			break;
		}
		
		return bProcessed;
	}
	
	
	public void OnEnter() {
		Log.DEBUG_LOG(16, "GetReadyGameState:OnEnter()");		
		CameraManager.setActiveCamera(1);
		CameraManager.setCameraRotation(0);
	}

	public void OnLeave() {		
	}
}
