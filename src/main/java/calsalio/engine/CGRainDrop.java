/*
 * A screen droplet that grows through sizes 0 to 2, falling 6, 12 or 20 per 1000 units of
 * deltaTime by size; after more than 300 accumulated units it grows, and size 3 makes CGRainSystem
 * remove it.
 */
package calsalio.engine;

class CGRainDrop
{
public int size;
public long timeAtSize;
public float x;
public float y;

	void Step(long deltaTime) 
	{
		if (size == 0)
		{
			y += deltaTime *  6.0f/1000.0f;
		}
		else 
			if (size == 1)
			{
				y += deltaTime *  12.0f/1000.0f;
			}
		if (size == 2)
		{
			y += deltaTime *  20.0f/1000.0f;
		}
		
		timeAtSize += deltaTime;
		if (timeAtSize > 300)
		{
			size ++;
			timeAtSize = 0;
		}
	}	
}
