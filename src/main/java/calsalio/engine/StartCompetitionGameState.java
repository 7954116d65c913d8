package calsalio.engine;

public class StartCompetitionGameState implements IGameState {
	public StartCompetitionGameState(int track) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void OnLeave() {
	}

	public void OnEnter() {
		throw new UnsupportedOperationException("issue 4");
	}

	public void OnUpdate(float ftime) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void OnDraw() {
		throw new UnsupportedOperationException("issue 4");
	}

	public void OnKeyPressed(int key) {
	}

	public void OnKeyReleased(int key) {
	}
}
