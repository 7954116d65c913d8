package calsalio.engine;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/** The loaded level: the track pieces of /level.lvl in driving order and the road built on them. */
public class GameLevel {
	public Vector tracks = new Vector();
	public Road road;

	public GameLevel() throws IOException {
		DataInputStream dis = new DataInputStream(GameLevel.class.getResourceAsStream("/level.lvl"));
		int count = dis.readInt();
		for (int i = 0; i < count; i++)
			tracks.addElement(Track.createFromStream(dis));
		dis.close();
		road = new Road(tracks);
	}

	public static String getTemplateTrackReferenceName(int id) {
		return "TRACK_" + id + ".G";
	}
}
