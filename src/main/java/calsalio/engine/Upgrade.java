/*
 * Holds one purchasable upgrade: a type from the UPGRADE_ constants, its level and cost, and the
 * array of values it adds.
 */
package calsalio.engine;

public class Upgrade {
	public static final int UPGRADE_NITRO = 0;
	public static final int UPGRADE_TYRES = 1;
	public static final int UPGRADE_ENGINE = 2;
	public static final int UPGRADE_BRAKES = 3;
	public static final int UPGRADE_SUSPENSION = 4;
	public static final int UPGRADE_BODY = 5;
	
	public int type;
	public int level;
	
	public float[] addValues;
	
	public int cost;
	public Upgrade(int _cost,float[] add,int _type,int _level){
		addValues=add;
		cost=_cost;
		type = _type;
		level = _level;
	}

}
