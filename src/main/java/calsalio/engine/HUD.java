/*
 * Keeps the race HUD's values in static fields and draws the HUD from them each frame. Game code
 * pushes values through the setters and update; setPosition, setNumLaps and setBestTime re-encode
 * their display strings only when the value changes, so draw reuses cached strings.
 * initializeSmallResources loads textures and text and initializeLargeResources measures the timer
 * width; draw dereferences those textures and uses that width, so both must run first. draw also
 * steps and renders the rain system and lays out laps, time, position, a health bar and a
 * tachometer. reset clears race values and the steering flags.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.gui.Achievements;
import calsalio.gui.Career;
import calsalio.gui.Game;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectTrack;
import calsalio.gui.TutorialScreen;
import calsalio.quadbikespro.Application;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

import java.util.Vector;

/**
 * Handles drawing of the game's heads up display.
 * 
 */
public class HUD {

	/** Y offset of the toplevel HUD. */
	private static final int HUD_Y_POSITION = 6;

	/** Y offset of the baseline of the icons. */
	private static final int HUD_Y_ICONS_BASELINE = 1;

	/** Number of samples to collect for position averaging. */
	private static final int NUM_POS_SAMPLES = 4;

	/** Time the nitro 'ready' icon flashes on display. */
	private static final float NITRO_READY_FLASH_TIME = 8.0f;

	/** Number of gears. */
	private static final float NUM_GEARS = 8.0f;

	public static Vector splitPitstopText = new Vector();
	/**
	 * update multiplies the negated player speed and the frame time by this factor and adds it to
	 * wheelFrameFloat.
	 */
	public static float WHEEL_ROTATION_MULTIPLIER = 22.0f;
	
	public  static CGAndroidTexture nitroDiod = null;
	public  static CGAndroidTexture timerIcon = null;
	public  static CGAndroidTexture kersIcon = null;
	public  static CGAndroidTexture wingIcon = null;
	public  static CGAndroidTexture lapsIcon = null;
	
	public  static CGAndroidTexture timerIconWhite = null;
	public  static CGAndroidTexture kersIconWhite = null;
	public  static CGAndroidTexture wingIconWhite = null;
	public  static CGAndroidTexture lapsIconWhite = null;
	
	public  static CGAndroidTexture pitstopBar = null;
	public  static CGAndroidTexture posDigits = null;
	public  static CGAndroidTexture speedDigits = null;	
	public  static CGAndroidTexture [] diods = null;
	public static float wheelFrameFloat = 0.0f;
	/**
	 * Moves down by one pixel per frame in update because of int truncation; draw puts the "-$20"
	 * string here while showLaunchCost is set.
	 */
	public static int boostCostPosY = 0;
	public static boolean showLaunchCost = false;
	public static String boostCost;
	
	private static float speedValue = 0.0f;
	private static float speedBar = 0.0f;
	/**
	 * A negative value hides the position string in draw; reset sets -1 until setPosition supplies
	 * a real place.
	 */
	private static int position = 0;
	private static float nitroLevel = 0.0f;
	private static float nitro2Level = 0.0f;		
	private static long _currentTime = 0;
	private static int numLaps;
	private static int numLapsMax;
	private static String lapsString = "";
	private static String bestTimeString = "";
	private static String positionString = "";	
	/**
	 * Pixel width of "00:00:00 " in the default font, used to right-align the timer, the best time
	 * and the timer icon.
	 */
	private static int timeStringMaxW = 0;
	public  static float time = 0.0f;
	public  static float nitroReadyFlashTime = 0.0f;	
	private static int _posAvg=0;
	private static int _posSamples=0;
	/**
	 * Cache key for bestTimeString, compared by setBestTime to skip re-encoding.
	 */
	public static long _lastBestTime = 0;


	/**
	 * Resets the HUD state.
	 */
	public static void reset() {
		speedValue = 0.0f;
		speedBar = 0.0f;
		// -1 keeps the position hidden until the first setPosition call.
		position = -1;
		nitroLevel = 0.0f;
		nitro2Level = 0.0f;
		setCurrentTime(0);
		// This makes _lastBestTime 0, and the next line blanks the string, so a later
		// setBestTime(0) finds no change and the best time stays blank.
		setBestTime(0);
		bestTimeString = "";
		time = 0.0f;
		_posSamples = 0;
    	_posAvg = 0;
    	// Clears held left/right input on the canvas and the touch keys so no steering press
    	// carries over into the new race; needs the application and its gameCanvas to exist.
    	Application.getApplication().gameCanvas.isLeftPressed = false;
		Application.getApplication().gameCanvas.isRightPressed = false;
		Game.rightTouchKeyPressed = false;
		Game.leftTouchKeyPressed = false;
	}


	/**
	 * Sets the speed values shown on the HUD.
	 * @param speedBarVal fill of the speed bar
	 * @param speedVal speed value
	 */
	public static void setSpeedValue(float speedBarVal, float speedVal) {
		speedValue = speedVal;
		speedBar = speedBarVal;
	}
	
	public static void setPosition(int pos) {
		// pos is zero-based and the total is fixed at 12, so pos 0 encodes "1/12".
		if(position != pos) {
			positionString = ApplicationData.defaultFont.encodeDynamicString("" + (pos + 1) + "/12");
		}
		position = pos;
	}
	
	public static void setNitroLevel(float val) {
		nitroLevel = val;
	}
	
	public static void update(float deltaTime) {		
		time += deltaTime;
		// The flash timer grows only while nitro is exactly 1.0f and restarts at 0 as soon as it
		// drops.
		if(nitroLevel == 1.0f){
			nitroReadyFlashTime += deltaTime;
		}else{
			nitroReadyFlashTime = 0;
		}
		// Compound assignment casts back to int and truncates toward zero. For example, 100 -
		// 0.016 gives 99, so positive values fall one unit per frame for short frames, while -5 -
		// 0.016 stays at -5.
		boostCostPosY -= deltaTime; 
		
		// Needs a non-null local player; the speed sign is inverted before it turns the wheel
		// frame.
		float wheelsSpeed = -1*Engine.getLocalPlayer().speed;
			wheelFrameFloat += wheelsSpeed*deltaTime*WHEEL_ROTATION_MULTIPLIER;		
	}
	
	public static void setNitro2Level(float val) {
		nitro2Level = val;
	}
	
	public static void setBestTime(long ms) {
		if(_lastBestTime!=ms){			
			_lastBestTime = ms;
			bestTimeString = ApplicationData.defaultFont.encodeDynamicString(formatTimeAsc(ms));			
		}		
	}
	
	public static void setNumLaps(int curLap, int maxLaps) {
		// Re-encodes only on change. A negative curLap shows as lap 1, and the shown lap is capped
		// at maxLaps: curLap -1 with 3 laps gives "1/3", and curLap 5 gives "3/3".
		if((curLap != numLaps) || (maxLaps != numLapsMax)) {
			
			//Calculate the current lap.
			int nCL = curLap;
			
			//If the current lap is less than zero, it should be zero.
			if(nCL < 0)
			{
				nCL = 0;
			}
			
			lapsString = ApplicationData.defaultFont.encodeDynamicString(""+(Math.min(nCL+1, maxLaps))+"/"+maxLaps);
			// The raw curLap is stored, not the clamped one, so draw's numLaps > 0 test shows the
			// best time once the display reads lap 2.
			numLaps = curLap;
			numLapsMax = maxLaps;
		}
	}
	
	public static void setCurrentTime(long time) {
		_currentTime = time;
	}
	
	public static void initializeSmallResources() {
		Log.DEBUG_LOG(16,"Initializing HUD small resources");		
		boostCost = ApplicationData.defaultFont.encodeDynamicString("-$20");
		
		String pitstopText = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PITSTOP_TEXT");
		// Breaks the translated pitstop text at "+" markers into lines no wider than three
		// quarters of the screen.
		splitPitstopText = Utils.splitText(pitstopText,ApplicationData.defaultFont.encodeDynamicString("+"),ApplicationData.screenWidth*3/4,0);		
		
		// One failing texture load skips the rest and only logs, leaving those fields null for
		// draw.
		try {		
			nitroDiod = TextureManager.CreateAndroidTexture("/hud_diod.png");
			timerIcon = TextureManager.CreateAndroidTexture("/ico_time.png");
			lapsIcon = TextureManager.CreateAndroidTexture("/ico_track.png");
			kersIcon = TextureManager.CreateAndroidTexture("/Touch_boost.png");
			wingIcon = TextureManager.CreateAndroidTexture("/Touch_pitstop.png");
			
			timerIconWhite = TextureManager.CreateAndroidTexture("/ico_timeWhite.png");
			lapsIconWhite = TextureManager.CreateAndroidTexture("/ico_trackWhite.png");
			kersIconWhite = TextureManager.CreateAndroidTexture("/ico_kersWhite.png");
			wingIconWhite = TextureManager.CreateAndroidTexture("/ico_wingWhite.png");			
			
			posDigits = TextureManager.CreateAndroidTexture("/hud_posDigits.png");			
			speedDigits = TextureManager.CreateAndroidTexture("/hud_speedDigits.png");			
			
			diods = new CGAndroidTexture[2];			
			diods[0]= TextureManager.CreateAndroidTexture("/light_off.png");
			diods[1]= TextureManager.CreateAndroidTexture("/light_on.png");										
		}catch(Exception e) {			
			Log.DEBUG_LOG(4,"Failed loading HUD small resources!");
		}
	}
	
	public static void initializeLargeResources() {
		Log.DEBUG_LOG(16,"Initializing HUD large resources");		
		timeStringMaxW = Utils.stringWidth(ApplicationData.defaultFont.encodeDynamicString("00:00:00" + " "),0);		
		
	}
	
	
	public static void draw() {
		
		// Rain mode follows the selected track, and the engine's millisecond frame time is
		// converted to seconds for Step.
		Engine.rainSystem.SetMode(Engine.wheatherType[SelectTrack.selectedTrack]);		
		Engine.rainSystem.Step(Engine.m_Engine.m_nDeltaTime / 1000.0f);
		Engine.rainSystem.Render();
		
		boolean drawPositionIcon = true;
		
		// Championship qualification rounds run without a race position, so that string is
		// suppressed.
		if(SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS && Career.isQualificationRound){
			drawPositionIcon = false;
		}
		
		Graphic2D.SetClip( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight );		
		
		if(showLaunchCost)
			Utils.drawString(boostCost, ApplicationData.screenWidth*2/3, boostCostPosY, 20,0);
		
		final int yLaps = 0;
		
		if(TutorialScreen.tutorialStatus == 0){		//do not show laps in tutorial
			// Night tracks use the white icon variants here and below.
			Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID)?lapsIconWhite:lapsIcon, ApplicationData.screenWidth/2, yLaps, 24);		
			Utils.drawString(lapsString, ApplicationData.screenWidth/2,yLaps,20,0);				
		}
		
		Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID)?timerIconWhite:timerIcon, ApplicationData.screenWidth-timeStringMaxW, ApplicationData.defaultFont.getFontHeight()/2, 24);		
		// In qualification, before the first lap counts (numFinishedLaps is -1), the timer shows
		// zero instead of the running time.
		if(SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS && Career.isQualificationRound && Engine.getLocalPlayer().numFinishedLaps==-1){
			Utils.drawTimeString(0L, ApplicationData.screenWidth-timeStringMaxW,ApplicationData.defaultFont.getFontHeight()/2,20,0);
		}else{
			Utils.drawTimeString(_currentTime, ApplicationData.screenWidth-timeStringMaxW,ApplicationData.defaultFont.getFontHeight()/2,20,0);
		}
		if(numLaps > 0) {
			Utils.drawString(bestTimeString, ApplicationData.screenWidth-timeStringMaxW,ApplicationData.defaultFont.getFontHeight()/2+ApplicationData.defaultFont.getFontHeight(),20,0);			
		}		

		if(drawPositionIcon == true && position >= 0){
			Utils.drawString(positionString, 5, ApplicationData.defaultFont.getFontHeight()*4, 20,0);
		}		
		
		final HumanKart kart = (HumanKart)Engine.getLocalPlayer();
		// getBodyDamage is the health on a 0..100 scale, 100 intact. For example, health 30 gives
		// 0.7, so the red bar fills 70% of the base width, and below 20 the warning flashes.
		float healthFraction = kart.getBodyDamage() / 100.0f;
		healthFraction = 1.0f - healthFraction;	
		
		// Places the bar and the warning icon side by side against the right screen edge, one
		// fifth of the way down.
		int nX1 = ApplicationData.screenWidth - EngineObjectsCache.damagesBase[1].GetWidth() - EngineObjectsCache.damagesBase[0].GetWidth();
		int nY1 = ApplicationData.screenHeight / 5;
		int nClipWidth1 = (int)(EngineObjectsCache.damagesBase[0].GetWidth() * healthFraction);		
		
		// The red fill is drawn before the base image, so the base image frames it; its width
		// follows healthFraction.
		Graphic2D.SetColor(0xFFFF0000);
		Graphic2D.FillRect(nX1, nY1, nClipWidth1, EngineObjectsCache.damagesBase[0].GetHeight());
		
		Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID)?EngineObjectsCache.damagesBaseWhite[0]:EngineObjectsCache.damagesBase[0], nX1, nY1, 20);
		
		// The icon sits 2 pixels in from its slot and is raised by 9/20 of its height relative to
		// the bar.
		nX1 = ApplicationData.screenWidth - EngineObjectsCache.damagesBase[1].GetWidth() + 2;
		nY1 -= EngineObjectsCache.damagesBase[1].GetHeight()*9/20;		
		
		if(healthFraction > 0.8f){			
			// On an 800 ms cycle the icon alternates between the warning image for 400 ms and the
			// normal one for 400 ms.
			if((Engine.m_Engine.m_nCurrentTime  % 800) < 400){
				Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID)?EngineObjectsCache.damagesBaseWhite[2]:EngineObjectsCache.damagesBase[2], nX1, nY1, 20);
			}else{
				Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID)?EngineObjectsCache.damagesBaseWhite[1]:EngineObjectsCache.damagesBase[1], nX1, nY1, 20);
			}			
		}else{
			Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID)?EngineObjectsCache.damagesBaseWhite[1]:EngineObjectsCache.damagesBase[1], nX1, nY1, 20);
		}
		
		
		nX1 = ApplicationData.screenWidth - EngineObjectsCache.damagesBase[1].GetWidth() - EngineObjectsCache.damagesBase[0].GetWidth();		
		nX1 += EngineObjectsCache.damagesBase[1].GetWidth() /20;
		nY1 = ApplicationData.screenHeight / 5 + EngineObjectsCache.damagesBase[0].GetHeight()*20/10;		
		
		nX1 += (kersIcon.GetWidth()*17/12);				
		
		int base_x = Platform.TACHOMETER_OFFSET_X;
		int base_y = ApplicationData.screenHeight - Platform.TACHOMETER_OFFSET_Y;
		
		Graphic2D.DrawImage(EngineObjectsCache.speed_background, base_x, base_y, 36);
		int center_x = base_x + EngineObjectsCache.speed_background.GetWidth()/2; 
		int center_y = base_y - EngineObjectsCache.speed_background.GetHeight()/2; 		
		
		final float NUM_GEARS_BASEVAL = 8;
		
		// Clamps speedBar to 0..1 and writes it back to the field.
		if(speedBar<0.0f) speedBar = 0;
		if(speedBar>1.0f) speedBar = 1;
		// Maps the bar to 0..8 gears; the fractional part drives the needle within the current
		// gear. For example, 0.3 gives 2.4, fraction 0.4, so the angle is -150 - 160*0.4 = -214
		// degrees.
		float scaledBar = speedBar * NUM_GEARS_BASEVAL;
		
		float speedBarVal = scaledBar - ((int)scaledBar);
		
		float angle = 0;
		
		if(scaledBar<1.0f)
			angle = (float)Math.toRadians(-50-(40+220)*speedBarVal);
		else angle = (float)Math.toRadians(-150-(40+120)*speedBarVal);
		float len = EngineObjectsCache.speed_background.GetWidth() / 3.0f;
		Graphic2D.SetColor(0xFFFF9090);
		// The needle runs from the dial centre with length one third of the dial width, using sin
		// for x and cos for y.
		Graphic2D.DrawLine(center_x, center_y, (int)(center_x + len*Math.sin(angle)), (int)(center_y + len*Math.cos(angle)));
		
		final int SPEED_BASE_VALUE = 350;
		// speedValue 0.6 gives 210 internally and 70 on screen after the division by 3.
		int speed = (int)(speedValue*SPEED_BASE_VALUE);
		
		
		Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(""+(speed/3)),center_x,base_y-EngineObjectsCache.speed_background.GetHeight(),33,0);
		
		if(SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS && (Career.isQualificationRound==false) && TutorialScreen.tutorialStatus == 0){
			// Fires every drawn frame while speed is at least 250 (speedValue about 0.714) in a
			// championship race outside qualification and tutorial; each call's return is added to
			// achievementsCounter.
			if(speed>=250){
				Engine.achievementsCounter+=ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_GO_GO_GO);
			}
		}			
		
		Graphic2D.SetClip( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight );
		// Gear number is the whole part of scaledBar plus one, drawn right of the dial.
		Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(""+(int)(scaledBar+1)),EngineObjectsCache.speed_background.GetWidth()+base_x, base_y, 33,0);
		
		Graphic2D.SetClip( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight );				
	}
		
	/**
	 * Draws each line twice, once with style 1 and once 2 pixels up and left with style 0,
	 * stepping down one font height per line.
	 */
	private static void DrawInfoText(Vector textLines, int xPos, int yPos)
	{
		int fontH = ApplicationData.defaultFont.getFontHeight();
		for(int i=0; i<textLines.size(); i++) {			
			Utils.drawString((String)textLines.elementAt(i),xPos, fontH*i+yPos, 17,1);
			Utils.drawString((String)textLines.elementAt(i),xPos-2, fontH*i+yPos-2, 17,0);
		}
	}
	
	public static String formatTimeAsc(long ms){
		// 99999999 ms is mapped to "-" instead of a time.
		if(ms == 99999999L){
			return "-";
		}
		// Produces mm:ss:cc with hundredths, each padded to two digits. For example, 83456 ms
		// gives 1 min, 23 s and 45 hundredths, "01:23:45"; minutes above 99 take more digits.
		StringBuffer sb = new StringBuffer();
		long seconds = ms / 1000;
		long minutes = seconds / 60;
		seconds = seconds % 60;
		long milisecs =  ms % 1000;
		milisecs = milisecs/10;
		
		if(minutes<10) sb.append(0);
		sb.append(minutes);
		sb.append(":");
		if(seconds<10) sb.append(0);
		sb.append(seconds);
		sb.append(":");
		if(milisecs<10) sb.append(0);
		sb.append(milisecs);
		
		return sb.toString();
	}
}
