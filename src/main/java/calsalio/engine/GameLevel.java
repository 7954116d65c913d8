package calsalio.engine;

public class GameLevel {
	public Road road;

	public static String getTemplateTrackReferenceName(int id) {
		return "TRACK_" + id + ".G";
	}
}
