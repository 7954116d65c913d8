/*
 * Help list with two entries, single race at index 0 and championships at index 1. Selecting an
 * entry opens a MainTextBox with that mode's caption and translated help text. Back always returns
 * to a new HelpMenu. The left and right actions jump straight to the Options screen and to an
 * AboutTB screen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;
import calsalio.quadbikespro.Platform;

public class HelpMenuGameModes extends ListFunnyAnimation{
	public HelpMenuGameModes(){
		super();
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_SINGLE_RACE"));		
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));
		setSoftButtonImage(ObjectsCache.menuSbOK,ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK,ObjectsCache.menuSbBACK_a);
		// The caption is set only when the general game mode is 3; otherwise the base class's
		// caption is kept.
		if(ApplicationData.getGame().generalGameMode==3)
			setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
	}
	@Override
	public void onFocusBack(){
		super.onFocusBack();
		currentItem=0;
	}
	@Override
	public boolean onLeftAction(){
		UIScreen.SetCurrentScreen(new Options());
		return true;
	}
	@Override
	public boolean onRightAction(){
		UIScreen.SetCurrentScreen(new AboutTB(false,2,true,this));
		return true;
	}	
	@Override
	public void currentItemChanged(int nPrevID, int nCurID) {
		
	}
	@Override
	public void currentItemSelected(int nCurID) {
		// Entry 1 uses the HELP_MENU_CAREER caption, although the list shows the
		// GAME_TYPE_CHAMPIONSHIPS string for it. An index outside 0 and 1 opens a box with no
		// caption and empty text.
		UITextBox thb = new MainTextBox(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2, Platform.DEFAULT_TEXTBOX_H , true, this);
		String csText="";
		switch(nCurID){
		case 0:thb.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_SINGLE_RACE"));	break; //single race
		case 1:thb.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_CAREER"));	break; //career
		}
		switch(nCurID){
		case 0:	csText = ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_SINGLE_RACE");	break; //single race
		case 1:	csText = ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_CAREER");	break; //career
		}
		thb.setSoftButtonImage(null,null,ObjectsCache.menuSbBACK,ObjectsCache.menuSbBACK_a);
		thb.autoSize();
		thb.setText(csText,"+");
		UIScreen.SetCurrentScreen(thb);		
	}
	@Override
	public boolean actionSoftButton(int nID, boolean bActionUp){
		boolean bRet = true;
		if(bActionUp) bRet = super.actionSoftButton(nID, bActionUp);
		else{
			// A press maps button ID 1000 or 1001 to entry 0 or 1; releases are handled by the
			// base class.
			currentItemSelected(nID-1000);
			bRet = true;
		}
		return bRet;
	}
	@Override
	public boolean rightSoftButton(){
		// A fresh HelpMenu is built, so its cursor starts at the first entry.
		UIScreen.SetCurrentScreen(new HelpMenu());
		return true;
	}	
	@Override
	public boolean leftSoftButton(){
		currentItemSelected(currentItem);
		return true;
	}
}
