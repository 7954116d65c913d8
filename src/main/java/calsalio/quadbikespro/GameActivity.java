/*
 * Starts the game: initialises ApplicationData, installs GameCanvas as the only view and makes it
 * reachable through Application. It then registers the accelerometer if the device has one and
 * opens the splash screen; onDestroy stops the canvas's tick.
 */
package calsalio.quadbikespro;

import android.app.Activity;
import android.hardware.SensorManager;
import android.os.Bundle;
import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.gui.SplashScreens;

/** The launcher activity: the game's one view, the accelerometer, then the splash. */
public class GameActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		ApplicationData.init(this);
		GameCanvas canvas = new GameCanvas(this);
		// onDestroy and other code reach the canvas through Application, so it is stored there
		// before anything else runs.
		Application.getApplication().gameCanvas = canvas;
		setContentView(canvas);
		SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
		android.hardware.Sensor accelerometer = sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER);
		// Sensor.enable records whether tilt input exists, and the listener is registered only
		// then.
		Sensor.enable = accelerometer != null;
		if (Sensor.enable)
			sensors.registerListener(new Sensor(), accelerometer, SensorManager.SENSOR_DELAY_GAME);
		UIScreen.SetCurrentScreen(new SplashScreens());
	}

	protected void onDestroy() {
		Application.getApplication().gameCanvas.stop();
		super.onDestroy();
	}
}
