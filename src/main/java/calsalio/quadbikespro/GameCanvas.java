package calsalio.quadbikespro;

import android.content.Context;
import android.view.View;

public class GameCanvas extends View {
	public boolean isLeftPressed, isRightPressed, isDownPressed;

	public GameCanvas(Context context) {
		super(context);
	}
}
