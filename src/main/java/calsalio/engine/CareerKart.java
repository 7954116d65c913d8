package calsalio.engine;

/**
 * One bike of the career: its four stats (fractions of the best bike, 0..1, fed to Career's stat
 * functions) and the level bought of each upgrade type (0 = stock .. 3).
 */
public class CareerKart {
	public float power, momentum, handling, nitro;
	public int[] levels = new int[6];

	/**
	 * Indexed by Upgrade type, then level. Level 0 is the stock part; addValues are the increments
	 * of power, momentum, handling and nitro.
	 */
	public static KartUpgrades upgrades = new KartUpgrades(new Upgrade[][] {
		table(Upgrade.UPGRADE_NITRO, 3000, 0, 0, 0, 0.05f),
		table(Upgrade.UPGRADE_TYRES, 2000, 0, 0, 0.05f, 0),
		table(Upgrade.UPGRADE_ENGINE, 4000, 0.05f, 0, 0, 0),
		table(Upgrade.UPGRADE_BRAKES, 1500, 0, 0, 0.03f, 0),
		table(Upgrade.UPGRADE_SUSPENSION, 2500, 0, 0.03f, 0.02f, 0),
		table(Upgrade.UPGRADE_BODY, 3500, 0, 0.05f, 0, 0)
	});

	// The price doubles with each level: cost, 2 * cost, 4 * cost.
	private static Upgrade[] table(int type, int cost, float power, float momentum, float handling, float nitro) {
		Upgrade[] t = new Upgrade[4];
		t[0] = new Upgrade(0, new float[] {0, 0, 0, 0}, type, 0);
		for (int level = 1; level < 4; level++, cost *= 2)
			t[level] = new Upgrade(cost, new float[] {power, momentum, handling, nitro}, type, level);
		return t;
	}

	public CareerKart(float _power, float _momentum, float _handling, float _nitro) {
		power = _power;
		momentum = _momentum;
		handling = _handling;
		nitro = _nitro;
	}

	/**
	 * The next level of that type for sale, or null at the top level.
	 */
	public Upgrade getNextUpgrade(int type) {
		if (levels[type] >= 3)
			return null;
		return upgrades.getUpgradesByType(type)[levels[type] + 1];
	}

	public void applyUpgrade(Upgrade u) {
		power += u.addValues[0];
		momentum += u.addValues[1];
		handling += u.addValues[2];
		nitro += u.addValues[3];
		levels[u.type] = u.level;
	}

	public int getNitroLevel() {
		return levels[Upgrade.UPGRADE_NITRO];
	}

	public int getNitro2Level() {
		return levels[Upgrade.UPGRADE_BODY];
	}

	public int getHandlingLevel() {
		return levels[Upgrade.UPGRADE_TYRES];
	}
}
