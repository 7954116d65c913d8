/*
 * Logs text with its level, only in debug builds.
 */
package calsalio.core;

import dormerix.quadbikespro.BuildConfig;

public class Log {
	public static void DEBUG_LOG(int level, String text) {
		if (BuildConfig.DEBUG)
			android.util.Log.d("calsalio", level + ": " + text);
	}
}
