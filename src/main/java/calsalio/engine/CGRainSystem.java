/*
 * Draws a full-screen rain or snow overlay whose slant and density depend on the local player's
 * speed. Init loads the textures and scatters m_nMaxDrops particles, each with a depth of 1 to 5
 * that scales its movement. Init must run before Step or Render, which read those arrays. Step
 * moves and wraps the particles, spawns a CGRainDrop every 300 to 599 ms of app time, and steps
 * each drop until its size passes 2. Render draws the particles, plus the droplets in rain mode
 * only; modeNone skips both.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

import java.util.Random;
import java.util.Vector;

public class CGRainSystem
{
int m_nDropX;
int m_nDropY;
int m_nMaxDrops;
int m_nTime;
int m_nDropIndex;
Random m_rnd;
private int [] tabColor = {0x555556,0x444455,0x666677,0x333344};

int[] m_arrDropX = null;
int[] m_arrDropY = null;
int[] m_arrDropZ = null;

int m_nMode = 1;
public static final int modeNone = 0;
public static final int modeRain = 1;
public static final int modeSnow = 2;

CGAndroidTexture[] rainTextures = null;
CGAndroidTexture[] dropTextures = null;
CGAndroidTexture[] snowTextures = null;

private Vector dropsVector = new Vector();
private long lastDropTime = 0;
private long newDropTime = 0;

public void Init(int nMaxDrops) 
{
	rainTextures = new CGAndroidTexture[3];
	rainTextures[0] = TextureManager.CreateAndroidTexture("/rain_drop_1.png");
	rainTextures[1] = TextureManager.CreateAndroidTexture("/rain_drop_2.png");
	rainTextures[2] = TextureManager.CreateAndroidTexture("/rain_drop_3.png");
	
	dropTextures = new CGAndroidTexture[3];
	dropTextures[0] = TextureManager.CreateAndroidTexture("/scr_rain_1.png");
	dropTextures[1] = TextureManager.CreateAndroidTexture("/scr_rain_2.png");
	dropTextures[2] = TextureManager.CreateAndroidTexture("/scr_rain_3.png");
	
	m_nMaxDrops = nMaxDrops; 
	
	snowTextures = new CGAndroidTexture[5];
	for (int i=0; i<5; i++)
		snowTextures[i] = TextureManager.CreateAndroidTexture("/scr_snow_" + (i+1) + ".png");
	
	m_rnd = new Random();

	
	m_arrDropX = new int[m_nMaxDrops]; 
	m_arrDropY = new int[m_nMaxDrops];	
	m_arrDropZ = new int[m_nMaxDrops]; 
	
	for (int i=0; i<m_nMaxDrops; i++)
	{
		m_arrDropX[i] = Math.abs(m_rnd.nextInt()) % (ApplicationData.screenWidth);
		m_arrDropY[i] = Math.abs(m_rnd.nextInt()) % (ApplicationData.screenHeight);
		// nextInt(5) gives 0 to 4, so depth is 1 to 5.
		m_arrDropZ[i] = Math.abs(m_rnd.nextInt(5)) + 1;
	}	
	m_nTime = 0;
}

public void Step(float deltaTime)
{	
	if (m_nMode == modeNone)
		return;
	
	// Per-depth offsets in pixels per step: the slower the player, the steeper the leftward slant,
	// from -5 at speed 0.25 or less to -1 above 0.75.
	int nDeltaX = -5;
	int nDeltaY = 8;    
	float speed = 0;
	
	Kart k = Engine.getLocalPlayer();
	if (k != null)
		speed = Math.abs(k.speed);
	
	if (speed > 1)
	 {nDeltaX = -1; nDeltaY = 8;}
	else
	 if (speed > 0.75f)
	  {nDeltaX = -1;nDeltaY = 8;}
	 else
	  if (speed > 0.5f)
	   {nDeltaX = -2; nDeltaY = 8;}
	  else
	   if (speed > 0.25f)
	    {nDeltaX = -3; nDeltaY = 8;}

	// Integer halving for snow truncates toward zero, so -5 becomes -2 and 8 becomes 4; rain
	// doubles X and triples Y, so -5 and 8 become -10 and 24.
	if (m_nMode == CGRainSystem.modeSnow)
	{
		nDeltaX /= 2;
		nDeltaY /= 2;
	}
	else
	{ 
		nDeltaX *= 2;
		nDeltaY *= 3;
	}    
	    
	// A depth-3 rain particle at low speed moves -30 in x and +72 in y. A single add or subtract
	// of the screen size wraps it, which holds while one step is smaller than the screen.
	for (int i=0; i<m_nMaxDrops; i++)
	{                   
		m_arrDropX[i] += m_arrDropZ[i] * nDeltaX;
		if (m_arrDropX[i] < 0)
			m_arrDropX[i] += ApplicationData.screenWidth;        
        
		m_arrDropY[i] += m_arrDropZ[i] * nDeltaY;      
		if (m_arrDropY[i] > ApplicationData.screenHeight)
			m_arrDropY[i] -= ApplicationData.screenHeight;                
	}
	
	// deltaTime is in seconds here; m_nTime counts down milliseconds and is re-armed to 3000 to
	// 3999 with a new random position and index.
	m_nTime -= (int)(1000.f*deltaTime);
	if (m_nTime <= 0)
	{
		m_nDropX = Math.abs(m_rnd.nextInt()) % (ApplicationData.screenWidth);
		m_nDropY = Math.abs(m_rnd.nextInt()) % (ApplicationData.screenHeight);
		m_nTime = Math.abs(m_rnd.nextInt()) % 1000 + 3000;
		m_nDropIndex = Math.abs(m_rnd.nextInt()) % 2;
	}	

	// New drops are timed on app time; the next one is due 300 to 599 ms after this one.
	if (ApplicationData.getAppTime() > newDropTime)
	{
		CGRainDrop dr = new CGRainDrop();
		dr.x = Math.abs(m_rnd.nextInt() % ApplicationData.screenWidth);
		dr.y = Math.abs(m_rnd.nextInt() % ApplicationData.screenHeight);
		dr.size = Math.abs(m_rnd.nextInt() % 2);
		dr.timeAtSize = 0;
		dropsVector.addElement(dr);
		lastDropTime = ApplicationData.getAppTime();
		newDropTime = lastDropTime + (300 + Math.abs(m_rnd.nextLong() % 300));
	}
	
	int nSize = dropsVector.size();
	// The backward loop keeps removeElementAt from shifting an unvisited drop into the current
	// index.
	for (int i =nSize - 1; i >= 0; --i)
	{
		CGRainDrop dr = (CGRainDrop)(dropsVector.elementAt(i));
		// Drops advance by ApplicationData.m_deltaTime, not by the deltaTime argument.
		dr.Step(ApplicationData.m_deltaTime);
		if (dr.size > 2)
			dropsVector.removeElementAt(i);						
	}	
}

/**
 * Clears the droplets and delays the first new one by 300 to 2299 ms.
 */
public void Reset()
{
	dropsVector.removeAllElements();
	lastDropTime = ApplicationData.getAppTime();
	newDropTime = lastDropTime + (300 + Math.abs(m_rnd.nextLong() % 2000));
}

public void Render()
{
	if (m_nMode == modeNone)
		return;

	int nAdd = 2;
	float speed = 0;
	
	Kart k = Engine.getLocalPlayer();
	if (k != null)
		speed = Math.abs(k.speed);

	// Above speed 1 every particle is drawn; otherwise nAdd 2 draws every other one.
	if (speed > 1)
			nAdd = 1;
	else
	 if (speed > 0.75f)
			nAdd = 2;
	 else
	  if (speed > 0.5f)
				nAdd = 2;
	  else
	   if (speed > 0.25f)
					nAdd = 2;

	
	if (m_nMode != CGRainSystem.modeSnow)
	{
		for (int i=0; i<m_nMaxDrops; i += nAdd)
		{
			if (m_arrDropZ[i] < 2)
			{            
			}
			// The texture is picked at random each frame, so a particle's look changes from frame
			// to frame.
			int nC = m_rnd.nextInt(3);
			Graphic2D.DrawImage(rainTextures[nC], m_arrDropX[i], m_arrDropY[i], 20);
		}
		int nSize = dropsVector.size();
		for (int i=nSize - 1; i >= 0; --i)
		{
			CGRainDrop dr =(CGRainDrop) dropsVector.elementAt(i);
			// dr.size must stay at 2 or less to index dropTextures, which has length 3.
			if (dr.size <= 2)
				Graphic2D.DrawImage(dropTextures[dr.size], (int)dr.x, (int)dr.y, 36);
		}
	}
	else
	{
		for (int i=0; i<m_nMaxDrops; i += nAdd)
		{
			int nC = m_rnd.nextInt(5);
			Graphic2D.DrawImage(snowTextures[nC], m_arrDropX[i], m_arrDropY[i], 20);
		}
	}
	   
}

/**
 * Any value other than modeNone and modeSnow is moved and drawn as rain.
 */
public void SetMode(int mode) 
{
	m_nMode = mode;
}

}
