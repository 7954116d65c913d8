/*
 * Startup splash screen that fills the screen with a background colour and draws the splash image
 * centred at 60% of the shorter screen side. A key release, a touch press or a timeout longer than
 * 3.0 time units each advance to the next image. Once the index passes the last image, the screen
 * deletes the texture, clears the current screen and calls ApplicationData.showLoadingSplash.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

public class SplashScreens extends UIScreen
{
	/// Splash screens
	private CGAndroidTexture[] images         = new CGAndroidTexture[1];
	/**
	 * Background colours are indexed in step with images, so the array needs at least as many
	 * entries as there are images.
	 */
	private int[]                        backgroundColors = {0xffffffff};
	private static final float SPLASH_TIME_INTERVAL = 3.0f;
	float                                time = 0;
	private float                        imageSize ;
	private int 					currentSplash ;

	public SplashScreens()
	{
		images[0] =  TextureManager.CreateAndroidTexture( "/splash_1.png" );

		time = 0 ;
		currentSplash = 0 ;
		// The image is a square whose side is 60% of the shorter screen side; for example, an
		// 800x480 screen gives 288.
		int smallestSize = ApplicationData.screenWidth >= ApplicationData.screenHeight ? ApplicationData.screenHeight : ApplicationData.screenWidth ;
		imageSize = smallestSize * 0.6f ; 
	}


	public void drawWindowBackground()
	{
	}

	public void drawWindowForeground()
	{
	}


	public void draw()
	{
		Graphic2D.SetColor(backgroundColors[currentSplash]);
		Graphic2D.FillRect(0,0,ApplicationData.screenWidth, ApplicationData.screenHeight);
		// The image is drawn at the screen centre and stretched to imageSize on both sides.
		if ( images[currentSplash] != null )
			Graphic2D.DrawImage(images[currentSplash], ApplicationData.screenWidth/2, ApplicationData.screenHeight/2,(int)imageSize,(int)imageSize,3);
	}

	public boolean keyEvent(KeyCommand cmd)
	{
		// Only a key release advances, and the event is reported as handled for both press and
		// release.
		if(cmd.pressed == false)
		{
			time = 0;
			currentSplash++ ;

			if (currentSplash >= images.length )
			{
				readyForClose = true;
				// Only slot 0 is deleted, which covers the single image this screen creates.
				if ( images != null)
					if (images[0] != null ) 
						TextureManager.DeleteAndroidTexture( images[0] ) ;
				UIScreen.SetCurrentScreen(null) ;
				ApplicationData.showLoadingSplash();
			}

		}
		return true;
	}

	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// Only a touch press advances and returns true; other touch events return false and leave
		// the splash as it is.
		if (cmd.onPressed == true )
		{
			time = 0;
			currentSplash++ ;

			if (currentSplash >= images.length )
			{
				readyForClose = true;				
				if ( images != null)
					if (images[0] != null )
						TextureManager.DeleteAndroidTexture( images[0] ) ;
				UIScreen.SetCurrentScreen(null) ;
				ApplicationData.showLoadingSplash();
			}
			return true;
		}
		return false;
	}

	public void    onUpdate(float fTimeTick)
	{
		// time accumulates the ticks and resets to 0 on each advance, so a key or touch restarts
		// the countdown for the next image.
		time += fTimeTick;
		if (time > SPLASH_TIME_INTERVAL) //after the timeout finish splash
		{
			time = 0;
			currentSplash++ ;

			if (currentSplash >= images.length )
			{
				readyForClose = true;
				if ( images != null)
					if (images[0] != null )
						TextureManager.DeleteAndroidTexture( images[0] ) ;
				UIScreen.SetCurrentScreen(null) ;
				ApplicationData.showLoadingSplash();
			}
		}
	}
}
