package calsalio.engine;

/**
 * Contract for a game state: enter and leave hooks, a per-frame update with elapsed time, drawing,
 * and key press and release events.
 */
public interface IGameState 
{
	public abstract void OnLeave();
	public abstract void OnEnter();
	
	public abstract void OnUpdate(float ftime);
	public abstract void OnDraw();
	
	public abstract void OnKeyPressed(int  key);
	public abstract void OnKeyReleased(int  key);
}
