/*
 * Draws a lens flare for a fixed sun position. init loads three flare textures, and draw, when
 * graphics effects are on, projects the sun onto the screen and lays seven sprites along a line
 * through the screen center. If the first texture failed to load, draw returns at once.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGCamera;

public class LensFlare 
{
	static final float SUN_POSX = 20.0f;
	static final float SUN_POSY = 50.0f;
	static final float SUN_POSZ = 20.0f;
	
	static float[] sunPos= new float[4];
	private static CGAndroidTexture lensImg[] = null;
	
	public static void init()
	{
		try
		{
			// The array is only created when the first texture loads; any exception is logged, and
			// if it happens before the array is assigned, draw stays disabled.
			CGAndroidTexture img = TextureManager.CreateAndroidTexture("/flare1.png");
			if (img != null)
			{
				lensImg = new CGAndroidTexture[3];
				
				lensImg[0] = img;
				lensImg[1] = TextureManager.CreateAndroidTexture("/flare2.png");
				lensImg[2] = TextureManager.CreateAndroidTexture("/flare3.png");	
			}
		}
			 catch(Exception e)
			{
				Log.DEBUG_LOG(1, "Lens image loading failed!");
			}
		
	}
	
	public static void draw()
	{
		if (UserData.gfxOnOff)
		{
			if (lensImg == null) return;
			
			sunPos[0] = SUN_POSX;
			sunPos[1] = SUN_POSY;
			sunPos[2] = SUN_POSZ;
			sunPos[3] = 1;
			
			CGCamera.World2Screen(sunPos[0], sunPos[1], sunPos[2], sunPos);
			
			// Nothing is drawn when the projected depth in sunPos[2] is negative.
			if (sunPos[2] < 0)
				return;
			
			// v runs from the sun to the screen center and is normalized, then vy is forced to
			// zero or below.
			float vx = ApplicationData.screenWidth/2 - sunPos[0];
			float vy = ApplicationData.screenHeight/2 - sunPos[1];
			
			float length = (float) Math.sqrt(vx * vx + vy * vy);
			
			vx /= length;
			vy /= length;
			
			if (vy > 0)
				vy *= -1;
			
			// flares are placed along the line from the sun through the screen center
			int x = (int) ((vx * length) + (ApplicationData.screenWidth / 2));
			int y = (int) ((vy * length) + (ApplicationData.screenHeight / 2));				
			
			Graphic2D.DrawImage(lensImg[0],
					x, y, 3);
			
			// Each flare sits at center + v × length / k for k = 1, 2, 3, 8, -2, -4 and -5.5; on
			// an 800×480 screen with the sun at (300,100), k = 1 gives (500,100), k = 2 gives
			// (450,170) and k = -2 gives (350,310).
			x = (int) ((vx * length / 2.0f) + (ApplicationData.screenWidth / 2));
			y = (int) ((vy * length / 2.0f) + (ApplicationData.screenHeight / 2));	
			
			Graphic2D.DrawImage(lensImg[1],
					x, y, 3);			

			x = (int) ((vx * length / 3.0f) + (ApplicationData.screenWidth / 2));
			y = (int) ((vy * length / 3.0f) + (ApplicationData.screenHeight / 2));	
			
			Graphic2D.DrawImage(lensImg[2],
					x, y, 3);	
			
			x = (int) ((vx * length / 8.0f) + (ApplicationData.screenWidth / 2));
			y = (int) ((vy * length / 8.0f) + (ApplicationData.screenHeight / 2));	
			
			Graphic2D.DrawImage(lensImg[0],
					x, y, 3);	
			
			x = (int) ((vx * length / -2.0f) + (ApplicationData.screenWidth / 2));
			y = (int) ((vy * length / -2.0f) + (ApplicationData.screenHeight / 2));	
			
			Graphic2D.DrawImage(lensImg[2],
					x, y, 3);
			
			x = (int) ((vx * length / -4.0f) + (ApplicationData.screenWidth / 2));
			y = (int) ((vy * length / -4.0f) + (ApplicationData.screenHeight / 2));	
			
			Graphic2D.DrawImage(lensImg[0],
					x, y, 3);
			
			x = (int) ((vx * length / -5.5) + (ApplicationData.screenWidth / 2));
			y = (int) ((vy * length / -5.5) + (ApplicationData.screenHeight / 2));	
			
			Graphic2D.DrawImage(lensImg[1],
					x, y, 3);		
		}
	}
	

}
