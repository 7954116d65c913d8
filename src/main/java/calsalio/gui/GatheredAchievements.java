/*
 * Shows the player's achievements one at a time, with a completed or locked image, an "n / 23"
 * counter, a short name, a quick-race label, a long description and a lock state. The static
 * selectedAchiev index is moved by the arrow buttons or left/right actions. Each move calls
 * updateAchievementInfo, which caches the translated strings that draw() then renders every frame.
 * The two status textures are loaded in the constructor and released by Clean when the back soft
 * button leaves for SelectGameMode. onFocusBack loads them again if they were released.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIFloatingTextBox;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class GatheredAchievements extends MainScreen{
	
	/**
	 * Strings cached by updateAchievementInfo, so draw() does no translation lookups per frame.
	 */
	private String  csCounter, csShortName, csQuickRace, csLockState;
	
	/**
	 * Static, so it is shared by all instances, but the constructor resets it to 0 on every open.
	 */
	public static int selectedAchiev=0;
	
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	private int nStartBoxY=0, nStopBoxY=0, nBoxWidth=0;
	/**
	 * Index 0 holds the completed image and index 1 the locked image; draw() picks between them
	 * with isAchievementCompleted.
	 */
	private CGAndroidTexture[] achievImages = null;
	
	private UIFloatingTextBox infoBox;
	
	public GatheredAchievements(){
		super();
		selectedAchiev=0;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_ACHIEVEMENTS_HEADER"));
		setSoftButtonImage(null,null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setDrawTitle(false);
		achievImages = new CGAndroidTexture[2];
		achievImages[0] = TextureManager.CreateAndroidTexture("/achi_yes.png");
		achievImages[1] = TextureManager.CreateAndroidTexture("/achi_no.png");
				
		// Centres the arrows vertically on the grey bar that sits just under the top menu bar. The
		// arrows are placed two soft-button widths in from each side of the base background.
		int arrowsY = ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight()+ObjectsCache.greyBar[0].GetHeight()/2 - ObjectsCache.arrowLeft.GetHeight()/2;
		int arrowLeftX =  ApplicationData.screenWidth/2 - Platform.BASE_BACKGROUND_WIDTH/2 + ObjectsCache.menuSbOK.GetWidth()*2 - ObjectsCache.arrowLeft.GetWidth()/2;
		int arrowRightX = ApplicationData.screenWidth/2 +  Platform.BASE_BACKGROUND_WIDTH/2  - ObjectsCache.menuSbOK.GetWidth()*2 - ObjectsCache.arrowLeft.GetWidth()/2;

		
		//arrows		
		final UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX,arrowsY,ObjectsCache.arrowRight,ObjectsCache.arrowRight_a,RIGHT_ARROW_ID);
		rightB.setScreen(this);
		rightB.setAnimDir(1);
		addButton(rightB);
		
		final UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX,arrowsY,ObjectsCache.arrowLeft,ObjectsCache.arrowLeft_a,LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1);
		addButton(leftB);		
		
		// Places the description box four font lines plus a soft button above the background's
		// bottom edge. It is clamped so it never starts above the screen's middle.
		nStartBoxY=ApplicationData.screenHeight/2 + Platform.BASE_BACKGROUND_HEIGHT/2-ObjectsCache.menuSbOK.GetHeight()-ApplicationData.getFontByID(0).getFontHeight()*4;
		if(nStartBoxY<ApplicationData.screenHeight/2) nStartBoxY = ApplicationData.screenHeight/2;
		nStopBoxY = nStartBoxY + ApplicationData.getFontByID(0).getFontHeight()*3;
		// Leaves a 2-pixel margin on each side; for example, a 240-wide screen gives a box 236
		// wide at x = 2.
		nBoxWidth = ApplicationData.screenWidth-4;
		infoBox = new UIFloatingTextBox(false,(ApplicationData.screenWidth-nBoxWidth)/2,nStartBoxY,nBoxWidth,nStopBoxY-nStartBoxY);
		// Must come after infoBox is created, because updateAchievementInfo writes the long text
		// into it.
		updateAchievementInfo();
	}
	
	/**
	 * Called before leaving the screen. It leaves achievImages null, and onFocusBack checks for
	 * that null to reload.
	 */
	protected void Clean(){
		for(int i=0;i<2;i++){
			TextureManager.DeleteAndroidTexture(achievImages[i]);
			achievImages[i] = null;
		}
		achievImages = null;
	}

	@Override
	public void onFocusBack(){
		super.onFocusBack();
		if(achievImages==null){
			achievImages = new CGAndroidTexture[2];
			achievImages[0] = TextureManager.CreateAndroidTexture("/achi_yes.png");
			achievImages[1] = TextureManager.CreateAndroidTexture("/achi_no.png");
		}
	}

	private void updateAchievementInfo(){
		csCounter = ApplicationData.defaultFont.encodeDynamicString((selectedAchiev+1)+" / 23");
		csShortName = ApplicationData.lp.getTranslatedString(Options.languageID,"ID_ACH_SHORT_"+selectedAchiev);
		// Only indices 20 and above get the quick-race label; lower ones show an empty line.
		csQuickRace = (selectedAchiev<20)?(""):(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_ACH_QR"));
		if (ApplicationData.achievements.isAchievementCompleted(selectedAchiev)){
			csLockState = ApplicationData.lp.getTranslatedString(Options.languageID,"ID_UNLOCKED");
		}else{
			csLockState = ApplicationData.lp.getTranslatedString(Options.languageID,"ID_LOCKED");
		}
		infoBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_ACH_LONG_"+selectedAchiev));  //text
	}

	@Override
	public void autoSize(){
	}
	
	@Override
	public void draw(){
		int nY = ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2+ ObjectsCache.topMenuBar.GetHeight();
		// Tiles both grey bar images across the full screen width, one bar width at a time.
		for(int i=0;i<ApplicationData.screenWidth;i+=ObjectsCache.greyBar[0].GetWidth()){
			Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, nY, 20);
			Graphic2D.DrawImage(ObjectsCache.greyBar[1], i, nY, 36);
		}
		int nx=0, ny=0;
		nx = ApplicationData.screenWidth/2;
		ny = ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight()+ObjectsCache.greyBar[0].GetHeight()/2;
		
		if(ApplicationData.achievements.isAchievementCompleted(selectedAchiev)){
			Graphic2D.DrawImage(achievImages[0], nx, ny, 3);
		}else{
			Graphic2D.DrawImage(achievImages[1], nx, ny, 3);
		}
		//draw the info
		nY = ny + ObjectsCache.greyBar[0].GetHeight()/2;
		 
		Utils.drawString(csCounter, ApplicationData.screenWidth >> 1, nY, 17, 0);
		nY += ApplicationData.getFontByID(0).getFontHeight();
		
		Utils.drawString(csShortName, ApplicationData.screenWidth >> 1, nY, 17, 0);
		nY += ApplicationData.getFontByID(0).getFontHeight();

		Utils.drawString(csQuickRace, ApplicationData.screenWidth >> 1, nY, 17, 0);
		
		infoBox.draw();
		
		Utils.drawString(csLockState, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight-ObjectsCache.menuSbOK.GetHeight(), 33, 0);
	}
	
	@Override
	public boolean rightSoftButton(){
		// Releases the textures before switching so they are not kept while another screen is
		// current.
		Clean();
		UIScreen.SetCurrentScreen(new SelectGameMode());
		return true;
	}
	@Override
	public boolean leftSoftButton(){
		// Returning false makes onFireAction, which delegates here, do nothing and report the
		// action as unhandled.
		return false;
	}
		
	@Override
	public boolean selectLeftAction(){
		boolean bRet = true;
		UIButton b = findByID(LEFT_ARROW_ID);
		// Only highlights the arrow; the index changes when onLeftAction runs. It returns false if
		// no button has that ID.
		if(b!=null) b.setSelect(true);
		else bRet=false;
		return bRet;
	}	
	@Override
	public boolean selectRightAction(){
		boolean bRet=true;
		UIButton b = findByID(RIGHT_ARROW_ID);
		if(b!=null) b.setSelect(true);
		else bRet=false;
		return bRet;	
	}
	@Override
	public boolean onRightAction(){
		selectedAchiev++;
		// Wraps back to the first achievement once the index reaches
		// Achievements.MAX_NUM_OTHER_ACHIEVEMENTS.
		if(selectedAchiev>=Achievements.MAX_NUM_OTHER_ACHIEVEMENTS) selectedAchiev =0;
		updateAchievementInfo();
		return true;
	}
	@Override
	public boolean onLeftAction(){
		selectedAchiev--;
		// Stepping left from 0 lands on index 22, which the counter shows as "23 / 23".
		if(selectedAchiev<0) selectedAchiev =22;
		updateAchievementInfo();
		return true;
	}	
	@Override
	public boolean onFireAction(){
		return leftSoftButton();
	}
	
	@Override
	public boolean actionSoftButton(int nID, boolean bActionUp){
		boolean bRet = true;
		// The base class gets the first chance to handle the ID. Otherwise only a press, not a
		// release, clears the highlight and moves the selection through the matching arrow action.
		// Releases and unknown IDs return false.
		if(!super.actionSoftButton(nID, bActionUp)){
			if(!bActionUp){
				unselectAllButtons();
				if(nID==LEFT_ARROW_ID) {	onLeftAction();		return bRet;}
				else if(nID==RIGHT_ARROW_ID) {	onRightAction();		return bRet;}
			}
			bRet = false;
		}
		return bRet;
	}	
}
