package calsalio.engine;

public class PitStopGame {
	public int pitStopState = 0;
}
