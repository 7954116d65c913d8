package calsalio.engine;

class CGRainDrop
{
public int startSize;
public long startTime;
public float x;
public float y;

	/**
	 * Every 300 ms the drop grows one size and falls faster. Size 3 means expired, and Step in
	 * CGRainSystem removes it.
	 */
	void Step(long deltaTime) 
	{
		if (startSize == 0)
		{
			y += deltaTime *  6.0f/1000.0f;
		}
		else 
			if (startSize == 1)
			{
				y += deltaTime *  12.0f/1000.0f;
			}
		if (startSize == 2)
		{
			y += deltaTime *  20.0f/1000.0f;
		}
		
		startTime += deltaTime;
		if (startTime > 300)
		{
			startSize ++;
			startTime = 0;
		}
	}	
}
