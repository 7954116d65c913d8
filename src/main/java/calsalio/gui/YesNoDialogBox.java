/*
 * Full-screen confirmation dialog with OK and Cancel soft buttons. It fills the screen with a
 * colour and splits the message on "+" into lines fitted to the screen width. The lines are drawn
 * centred, with an optional image or animation frame beneath, and the whole block is centred
 * vertically. Each constructor sets width and height before init, because splitting the text uses
 * width.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.ObjectsCache;

import java.util.Vector;

public class YesNoDialogBox extends MainScreen {
	private int backgroundColor;
	private String captionText;
	private Vector textLines = new Vector();
	private CGAndroidTexture image;
	private CGAndroidTexture[] animation;
	private int currentFrame = 0;
	public YesNoDialogBox(String caption, String main, int color) {
		width = ApplicationData.screenWidth;
		height = ApplicationData.screenHeight;
			init(caption, main, color);
	}
	
	public YesNoDialogBox(String caption, String main, int color, String imgName) {
		width = ApplicationData.screenWidth;
		height = ApplicationData.screenHeight;
		init(caption, main, color);
		try {
			image = TextureManager.CreateAndroidTexture(imgName);
		}
		catch (Exception e) {
			// On a load failure the image stays null and draw shows text only.
			Log.DEBUG_LOG(16,
							"Could not load entry screeen image");
		}
	}

	public YesNoDialogBox(String caption, String main, int color, String imgName, int numFrames, long speed) {
		Log.DEBUG_LOG(16, "opening YesNoDialog box");
		width = ApplicationData.screenWidth;
		height = ApplicationData.screenHeight;
		init(caption, main, color);
		if (numFrames > 0) {
			animation = new CGAndroidTexture[numFrames];
			for (int i = 0; i < numFrames; i++) {
				try {
					// Frames are named imgName followed by the frame number and ".png", starting
					// at 0; the loop stops at the first failed load.
					Log.DEBUG_LOG(16, "Loading anim frame: "+imgName+i+".png");
					animation[i] = TextureManager.CreateAndroidTexture(imgName+i+".png");
				}
				catch (Exception e) {
					Log.DEBUG_LOG(16,
									"Could not load entry screeen aimation!");
					break;
				}
			}
			boolean bIsOK = true;
			for (int i = 0; i < numFrames; i++)
				if (animation[i] == null) {
					bIsOK = false;
					break;
				}
			// If any frame is missing, the array is replaced by frame 0 alone, so the dialog shows
			// a still image.
			if (!bIsOK) {
				animation = new CGAndroidTexture[1];
				animation[0] = TextureManager.CreateAndroidTexture(imgName+0+".png");
			}
			if (animation[0] == null) {
				Log.DEBUG_LOG(16,
						"Could not load simple frame as well!");
			}
		}
	}
	
	private void init(String caption, String main, int color) {
		Log.DEBUG_LOG(16,
				"Spliting text");
		backgroundColor = color;
		captionText = caption;
		textLines = Utils.splitText(main, "+", width, 0);
		Log.DEBUG_LOG(16,
						"Done");
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL,
				ObjectsCache.menuSbCANCEL_a);
	}

	public void updateSize() {
	}
	public void drawWindowBackground() {
		// Set on every call, so the bottom bar is drawn whenever it exists.
		drawBottom = true;
		Graphic2D.SetColor(backgroundColor);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);

		if (drawTop) {
			if (ObjectsCache.topMenuBar != null)
				Graphic2D.DrawImage(ObjectsCache.topMenuBar, 0, 0, 20);
			if (ObjectsCache.menuTitle != null)
				Graphic2D.DrawImage(ObjectsCache.menuTitle, 0, 2, 20);
		}

		if (drawBottom) {
			if (ObjectsCache.bottomMenuBar != null) {
				Graphic2D.DrawImage(ObjectsCache.bottomMenuBar, 0, ApplicationData.screenHeight, 36);
			}
		}
	}
	public void drawWindowForeground() {
	}

	public void draw() {
		// The current frame goes into image so the layout below treats a frame like a still image.
		if (animation != null)
			image = animation[currentFrame];
		int fontHeight = ApplicationData.defaultFont.getFontHeight();
		// Centres text plus image: height 480, three lines of 20 and an image 100 high give (480 -
		// 60 - 100) / 2 = 160, with lines at 160, 180 and 200.
		int yCenterAlign = (height - textLines.size()*fontHeight - ((image != null)?image.GetHeight():0))/2;
		int yPosition = 0;
		for (int i = 0; i < textLines.size(); i++) {
			yPosition = i * fontHeight + 0 + 0 + yCenterAlign;
			Utils.drawString(
				(String)textLines.elementAt(i),
				width >> 1,
				yPosition, 17, 0);
		}
		
		if (image != null) {
			// The image goes one line below the last text line, at 220 in the example above; with
			// no text lines it sits at fontHeight.
			yPosition+=fontHeight;
			Graphic2D.DrawImage(image, (width >> 1), yPosition,
					17);
			
		}
	}
}
