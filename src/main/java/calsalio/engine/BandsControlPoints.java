/*
 * Loads three pyramid models and draws one marker per call at a given position: navigation points
 * use pyramid1, left band points pyramid2 and right band points pyramid3. initialize must run
 * first, since every render method dereferences a field that is null until then.
 */
package calsalio.engine;

import calsalio.graphic3d.CGObject;

public class BandsControlPoints {
	
	CGObject pyramid1; 
	CGObject pyramid2;
	CGObject pyramid3;
	


	public void initialize()
	{
		pyramid1 = CGObject.CreateObject("AA_PIRAMID_1.G");
		pyramid2 = CGObject.CreateObject("AA_PIRAMID_2.G");
		pyramid3 = CGObject.CreateObject("AA_PIRAMID_3.G");
	}
	
	public void renderNaviPoints(float x, float y, float z )
	{
		pyramid1.SetPosition(x, y, z);
		pyramid1.Render();
	}
	
	public void renderNaviPoints(NavigationPoint naviPoint)
	{
		// Only position indices 0 to 2 are read, as x, y and z.
		pyramid1.SetPosition(naviPoint.position[0], naviPoint.position[1], naviPoint.position[2]);
		pyramid1.SetPosition();
		pyramid1.Render();
	}
	
	public void renderLeftBands(NavigationPoint leftBandPoint)
	{
		pyramid2.SetPosition(leftBandPoint.position[0], leftBandPoint.position[1], leftBandPoint.position[2]);
		pyramid2.SetPosition();
		pyramid2.Render();
	}
	
	public void renderRightBands(NavigationPoint rightBandPoint)
	{
		pyramid3.SetPosition(rightBandPoint.position[0], rightBandPoint.position[1], rightBandPoint.position[2]);
		pyramid3.SetPosition();
		pyramid3.Render();
	}
}
