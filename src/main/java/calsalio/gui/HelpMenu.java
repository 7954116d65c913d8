/*
 * Help menu with two entries, controls at index 0 and game modes at index 1. Choosing controls
 * builds a MainTextBox with the translated text and shows it. Choosing game modes opens
 * HelpMenuGameModes. Back returns to the in-game menu or the main menu, depending on the game's
 * general mode.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class HelpMenu extends ListFunnyAnimation{
	public HelpMenu(){
		super();
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_CONTROLS"));		
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_GAME_MODES"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		currentItem=0;
	}
	@Override
	public void currentItemChanged(int nPrevID, int nCurID) {

	}
	@Override
	public void currentItemSelected(int nCurID) {
		// Any index other than 1 opens a text box. An index with no case gets no caption and empty
		// text.
		if(nCurID!=1){//help menu content
			UITextBox thb = new MainTextBox(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2, Platform.DEFAULT_TEXTBOX_H , true, this);
			String csText="";
			switch(nCurID){
			case 0:thb.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_CONTROLS"));	break; //controls
			}
			switch(nCurID){
			// Touch-screen devices get a separate controls text.
			case 0:	csText = ApplicationData.lp.getTranslatedString(Options.languageID, ApplicationData.isTouchScreen?"HELP_CONTROLS_TS":"HELP_CONTROLS");	break; //controls
			case 2:	csText = ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_ACHIEVEMENTS");	break; //achievements
			}
			thb.setSoftButtonImage(null,null,ObjectsCache.menuSbBACK,ObjectsCache.menuSbBACK_a);
			thb.autoSize();
			thb.setText(csText,"+");
			UIScreen.SetCurrentScreen(thb);
		}else if(nCurID==1){//game modes
			UIScreen.SetCurrentScreen(new HelpMenuGameModes());
		}
	}
	@Override
	public void onFocusBack(){
		super.onFocusBack();
		// Puts the cursor back on the first entry whenever this screen regains focus.
		currentItem=0;
	}
	@Override
	public boolean actionSoftButton(int nID, boolean bActionUp){
		boolean bRet = true;
		if(bActionUp) bRet = super.actionSoftButton(nID, bActionUp);
		else{
			// On press, the button ID minus 1000 is taken as the item index; for example, ID 1001
			// opens game modes. Releases go to the base class.
			currentItemSelected(nID-1000);
			bRet = true;
		}
		return bRet;
	}
	@Override
	public boolean rightSoftButton(){
		// A general game mode of 3 returns to MainMenu; any other value returns to InGameMainMenu.
		if(ApplicationData.getGame().generalGameMode!=3) UIScreen.SetCurrentScreen(new InGameMainMenu()); else UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}	
	@Override
	public boolean leftSoftButton(){
		currentItemSelected(currentItem);
		return true;
	}
}
