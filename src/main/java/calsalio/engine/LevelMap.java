package calsalio.engine;

public class LevelMap {
	public void updatePlayerDot(int player, int naviPoint) {
		throw new UnsupportedOperationException("issue 4");
	}
}
