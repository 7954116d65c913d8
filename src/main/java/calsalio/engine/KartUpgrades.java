/*
 * Holds upgrade tables, one array per upgrade type, looked up by type index.
 */
package calsalio.engine;

public class KartUpgrades 
{
	public Upgrade[][] upgrades;	
	
	public KartUpgrades(Upgrade[][] _upgrades)
	{		
		upgrades = _upgrades;
	}
	
	
	public Upgrade[] getUpgradesByType(int type)
	{
		return upgrades[type];
	}		

}
