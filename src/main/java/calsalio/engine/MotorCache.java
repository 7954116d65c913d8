package calsalio.engine;

import calsalio.graphic3d.CGObject;

/** The bike models: straight, leaning right and leaning left for each of the 4 skins, and the wheels. */
public class MotorCache {
	private CGObject[] stright = new CGObject[4];
	private CGObject[] right30 = new CGObject[4];
	private CGObject[] left30 = new CGObject[4];
	private CGObject wheels;

	public MotorCache() {
		for (int i = 0; i < 4; i++) {
			stright[i] = CGObject.CreateObject("BIKE_" + i + "_S.G");
			right30[i] = CGObject.CreateObject("BIKE_" + i + "_R.G");
			left30[i] = CGObject.CreateObject("BIKE_" + i + "_L.G");
		}
		wheels = CGObject.CreateObject("WHEELS.G");
	}

	public CGObject getCGObjectStright(int skin) {
		return stright[skin];
	}

	public CGObject getCGObjectRight30(int skin) {
		return right30[skin];
	}

	public CGObject getCGObjectLeft30(int skin) {
		return left30[skin];
	}

	public CGObject getWheels() {
		return wheels;
	}
}
