package calsalio.quadbikespro;

import android.os.Vibrator;
import calsalio.engine.UserData;

/**
 * The application object. Java forbids a static getApplication() in an Activity (it would hide
 * Activity's own), so the game's activity is GameActivity, which hands its view in here.
 */
public class Application extends android.app.Application {
	public static String App_Version = "1.0";
	private static Application application;
	public GameCanvas gameCanvas;

	public void onCreate() {
		super.onCreate();
		application = this;
	}

	public static Application getApplication() {
		return application;
	}

	public static void vibrate(int ms) {
		if (UserData.vibrations)
			((Vibrator) application.getSystemService(VIBRATOR_SERVICE)).vibrate(ms);
	}
}
