/*
 * A yes/no dialog whose three constructors all turn on the top, title and bottom parts. Yes
 * reopens track selection on the last selected track. No clears the screen, sets generalGameMode
 * to 3 and returns to the main menu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

public class RepeatRaceScreen extends YesNoDialogBox 
{
	public RepeatRaceScreen( String caption, String main, int color, String imageName, int numFrames, long speed)
	{
		super( caption, main, color, imageName, numFrames, speed);
		
		drawTop = true;
		drawTitle = true;
		drawBottom = true;
	}
	
	public RepeatRaceScreen( String caption, String main, int color, String imageName)
	{
		super( caption, main, color, imageName);
		
		drawTop = true;
		drawTitle = true;
		drawBottom = true;
	}
	
	public RepeatRaceScreen( String caption, String main, int color)
	{
		super( caption, main, color);
		
		drawTop = true;
		drawTitle = true;
		drawBottom = true;
	}
	
	public boolean leftSoftButton() 
	{
		UIScreen.SetCurrentScreen( new SelectTrack( SelectTrack.selectedTrack ) );		
		return true;
	}
	
	public boolean rightSoftButton() 
	{
		UIScreen.SetCurrentScreen( null );
		ApplicationData.getGame().generalGameMode = 3;
		ApplicationData.goToMainMenu();
		
		return true;
	}
	
	/**
	 * selectFireAction goes through the base leftSelectSoftButton, while onFireAction calls this
	 * class's leftSoftButton directly.
	 */
	public boolean selectFireAction()
	{
		return leftSelectSoftButton();
	}
	
	public boolean onFireAction()
	{
		return leftSoftButton();
	}
}
