/*
 * Shows a track picker: a country image with a lock overlay for tracks that can't be entered, the
 * track's translated name wrapped into lines, and a strip with a weather icon and temperature. The
 * constructor marks every kart and every track from index 1 on as available, rolls random weather,
 * loads textures via onFocusBack, adds two arrow buttons and splits the name of the start track.
 * Arrow releases step the static selectedTrack around the eleven countries, rolling new weather
 * and resplitting the name each time. Confirming loads the level only for an available track;
 * going back frees textures and returns to car selection.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

import java.util.Vector;

public class SelectTrack extends MainScreen{
	
	/**
	 * Static so the choice survives the screen; it indexes the country images, temperatureInfo
	 * and, plus one, the ID_TRACKSEL_NAME keys.
	 */
	public static int selectedTrack=0;
		
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	
	/**
	 * Lines of the current track name, rebuilt whenever selectedTrack changes; draw only reads
	 * them.
	 */
	private Vector textLines=new Vector();
	
	private CGAndroidTexture[] countryImages=null;
	private CGAndroidTexture[] weatherImages=null;
	/**
	 * Temperature shown per track index, e.g. track 0 shows 24; only indices that selectedTrack
	 * reaches are read.
	 */
	public static int temperatureInfo[]={24,33,20,22,23,21,23,28,20,21,27,28,25,31,22,22,33,31,28};
	private CGAndroidTexture locked;

	public SelectTrack(int trackID) {
		super();
		for(int i=0;i<Career.isKartAvailable.length;i++)Career.isKartAvailable[i]=true;
		

		locked =TextureManager.CreateAndroidTexture("/blocked.png");
		
		// Sets Engine.weatherState, which draw uses to pick the weather icon.
		Engine.RandomWeather();
		drawTitle=true;
		selectedTrack=trackID;
		int i;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_SELECT_TRACK"));
		setSoftButtonImage(ObjectsCache.menuSbOK,ObjectsCache.menuSbOK_a,ObjectsCache.menuSbBACK,ObjectsCache.menuSbBACK_a);
		setDrawTitle(false);
		onFocusBack();
		
		int arrowsY = (ApplicationData.screenHeight>>1) - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight()+(ObjectsCache.greyBar[0].GetHeight()/2)-ObjectsCache.arrowLeft.GetHeight()/2;
		int arrowLeftX = (ApplicationData.screenWidth>>1) - Platform.BASE_BACKGROUND_WIDTH/2 + ObjectsCache.menuSbOK.GetWidth()*2 - ObjectsCache.arrowLeft.GetWidth()/2;
		int arrowRightX = (ApplicationData.screenWidth>>1) + Platform.BASE_BACKGROUND_WIDTH/2 - ObjectsCache.menuSbOK.GetWidth()*2 - ObjectsCache.arrowLeft.GetWidth()/2;
		//-------------- right button
		UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX,arrowsY,ObjectsCache.arrowRight,ObjectsCache.arrowRight_a,RIGHT_ARROW_ID);
		rightB.setScreen(this);
		rightB.setAnimDir(1f);
		addButton(rightB);

		//-------------- left button
		UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX,arrowsY,ObjectsCache.arrowLeft,ObjectsCache.arrowLeft_a,LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1f);
		addButton(leftB);
		
		// Splits the translated name at '+' and wraps it to the screen width less 4 px; track 0
		// reads ID_TRACKSEL_NAME1.
		textLines  = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_TRACKSEL_NAME"+(selectedTrack+1)),"+",ApplicationData.screenWidth-4);
		
			// Starts at 1, so the first track's flag keeps whatever value it had.
			for(i=1;i<Career.isTrackAvailable.length;i++)Career.isTrackAvailable[i]=true;
	}

	/**
	 * Frees the 11 country and 3 weather textures and nulls both arrays so onFocusBack will reload
	 * them.
	 */
	protected void Clean(){
		for (int index = 0; index < 11; index++)  {
			TextureManager.DeleteAndroidTexture(countryImages[index]);
			countryImages[index] = null;
		}
		countryImages = null;
		for (int index = 0; index < 3; index++)  {
			TextureManager.DeleteAndroidTexture(weatherImages[index]);
		}
		weatherImages = null;
		
	}


	/**
	 * Loads only missing arrays; country file names come from Career.countryImageNames.
	 */
	public void onFocusBack() {
		super.onFocusBack();
		if (countryImages == null) {
			countryImages = new CGAndroidTexture[11];
			for (int index = 0; index < 11; index++)  {
				countryImages[index] = TextureManager.CreateAndroidTexture(Career.countryImageNames[index]);
			}
		}
		
		if (weatherImages == null) {
			weatherImages = new CGAndroidTexture[3];
			weatherImages[0] = TextureManager.CreateAndroidTexture("/w_sunny.png");
			weatherImages[1] = TextureManager.CreateAndroidTexture("/w_cloudly.png");
			weatherImages[2] = TextureManager.CreateAndroidTexture("/w_rainy.png");
		}
	}

	
	public void autoSize() {
	}
	public void draw() {

		
		// Line spacing for the track name: 90% of font 0's height, e.g. 20 px gives 18.
		int delta=ApplicationData.getFontByID(0).getFontHeight()*9/10;
		
		
		int x,nX,nY;

		nY = (ApplicationData.screenHeight>>1) - Platform.BASE_BACKGROUND_HEIGHT/2;
		nY+= ObjectsCache.topMenuBar.GetHeight();
		nY+= ObjectsCache.greyBar[0].GetHeight()/2;
		// Centers the country image on the grey strip's center line below the top bar.
		nY-=countryImages[selectedTrack].GetHeight()/2;
		
		nX = ApplicationData.screenWidth/2 - countryImages[selectedTrack].GetWidth()/2;
		Graphic2D.DrawImage(countryImages[selectedTrack],nX,nY,20);
		
		// In demo mode every track but the first shows the lock; otherwise the lock follows
		// Career.isTrackAvailable.
		if (ApplicationData.demoEnabled)
		{
			if(selectedTrack!=0)
			Graphic2D.DrawImage(locked,nX,nY,20);
		}
		else
		{
			if(!Career.isTrackAvailable(selectedTrack)){
				Graphic2D.DrawImage(locked,nX,nY,20);
			}
	}

		nY+= countryImages[selectedTrack].GetHeight();
		// A gap of a quarter font height separates the image from the name lines.
		nY+=ApplicationData.getFontByID(0).getFontHeight()/4;
		for (int i = 0; i < textLines.size(); i++) 		{
			Utils.drawString((String)textLines.elementAt(i),ApplicationData.screenWidth/2,nY+i*delta, 17, 0);
		}
		
		nY = (ApplicationData.screenHeight>>1) + Platform.BASE_BACKGROUND_HEIGHT/2;
		// The bottom strip is drawn one strip height above a point a third of a top-bar height
		// over the base background's bottom.
		nY-=ObjectsCache.topMenuBar.GetHeight()/3;
		
		nY -= ObjectsCache.greyBar[0].GetHeight();
		for (x = 0; x < ApplicationData.screenWidth; x += ObjectsCache.greyBar[0].GetWidth())  {
			Graphic2D.DrawImage(ObjectsCache.greyBar[0], x, nY, 20);
			Graphic2D.DrawImage(ObjectsCache.greyBar[1], x, nY, 36);
		}
		nY += ObjectsCache.greyBar[0].GetHeight()/2;
		nX=ApplicationData.screenWidth/2;
		
		// The icon ends 2 px left of center and the temperature starts 2 px right of it, so the
		// pair meets at screen center.
		Graphic2D.DrawImage(weatherImages[Engine.weatherState],nX-2,nY,10);
		Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(""+temperatureInfo[selectedTrack]),nX+2,nY,6,0);
		

	}




	public boolean rightSoftButton()		{
		Clean();
		UIScreen.SetCurrentScreen(new CarSelectionScreen());
		return true;
	}

	public boolean leftSoftButton()		{
		// An unavailable track leaves the screen unchanged, yet true is returned either way, so
		// the key counts as handled.
		if(Career.isTrackAvailable(selectedTrack)){
			LoadingLevelScreen c = new LoadingLevelScreen();
			UIScreen.SetCurrentScreen(c);
		}
		return true;
	}
	
	public boolean selectLeftAction()		{
		boolean bRet=true;
		UIButton btn = findByID(LEFT_ARROW_ID);
		if (btn != null)	{
			btn.setSelect(true);
		}	else	{	bRet=false;	}
		return bRet;
	}

	public boolean selectRightAction()	{
		boolean bRet=true;
		UIButton btn = findByID(RIGHT_ARROW_ID);
		if (btn != null)	{
			btn.setSelect(true);
		}	else	{	bRet=false;	}
		return bRet;
	}

	public boolean onRightAction()	{
		// Every step rolls new weather and rebuilds the name lines; with 11 countries, 10 wraps to
		// 0 and 0 wraps to 10.
		Engine.RandomWeather();
		int length=countryImages.length;
		selectedTrack++;
		if(selectedTrack>=length)selectedTrack=0;
		textLines  = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_TRACKSEL_NAME"+(selectedTrack+1)),"+",ApplicationData.screenWidth-4);
		setSoftButtonImage(ObjectsCache.menuSbOK,ObjectsCache.menuSbOK_a,ObjectsCache.menuSbBACK,ObjectsCache.menuSbBACK_a);
		return true;
	}

	public boolean onLeftAction()	{
		Engine.RandomWeather();
		int length=countryImages.length;
		selectedTrack--;
		if(selectedTrack<0)selectedTrack=length-1;
		textLines  = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_TRACKSEL_NAME"+(selectedTrack+1)),"+",ApplicationData.screenWidth-4);
		setSoftButtonImage(ObjectsCache.menuSbOK,ObjectsCache.menuSbOK_a,ObjectsCache.menuSbBACK,ObjectsCache.menuSbBACK_a);
		return true;
	}
	
	public boolean onFireAction()	{ 
		return leftSoftButton();
		}

	/**
	 * If the base class handles the ID, true is returned; otherwise only an arrow release steps
	 * the track and returns true, and anything else returns false.
	 */
	public boolean actionSoftButton(int nID,boolean pressed)	{
		boolean bRet=true;
		if (!super.actionSoftButton(nID,pressed))		{
			if(pressed==false){
				unselectAllButtons();
				if (nID == LEFT_ARROW_ID){
					onLeftAction();
					return bRet;
				}
				if (nID == RIGHT_ARROW_ID){
					onRightAction();
					return bRet;
				}
			}
			bRet =false;
		}
		return bRet;
	}

}
