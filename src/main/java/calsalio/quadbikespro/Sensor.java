package calsalio.quadbikespro;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/** The accelerometer: enable when the device has one; YAcc is its sideways reading. */
public class Sensor implements SensorEventListener {
	public static boolean enable = false;
	public static float YAcc = 0;

	public void onSensorChanged(SensorEvent event) {
		YAcc = event.values[1];
	}

	public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
	}
}
