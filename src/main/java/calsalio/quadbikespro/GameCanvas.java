/*
 * Drives the game on the Android main thread. run reposts itself every 33 ms, passes the elapsed
 * milliseconds to ApplicationData.update and invalidates the view, so that onDraw renders through
 * Graphic2D. Keys and touches become KeyCommand and TouchCommand and go to the current UIScreen,
 * or to the race engine when no screen is shown and the engine exists. Menu and back map to the
 * two soft-button codes. onSizeChanged supplies the screen size every layout reads, and stop ends
 * the loop.
 */
package calsalio.quadbikespro;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.graphic2d.Graphic2D;

/** The game's view: a 33 ms tick runs the main loop, keys and touches go to the screen or the race. */
public class GameCanvas extends View implements Runnable {
	/**
	 * Held states of the pad keys, set on press and cleared on release.
	 */
	public boolean isLeftPressed, isRightPressed, isDownPressed;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Time of the previous tick, so the first update covers the time since construction.
	 */
	private long lastTick = SystemClock.uptimeMillis();

	public GameCanvas(Context context) {
		super(context);
		// a phone is in touch mode: without focus there, its keys (BACK) would go to the activity
		setFocusableInTouchMode(true);
		handler.postDelayed(this, 33);
	}

	public void run() {
		// Passes the measured time rather than 33, so game timing does not depend on the callback
		// running exactly on time.
		long now = SystemClock.uptimeMillis();
		ApplicationData.update(now - lastTick);
		lastTick = now;
		invalidate();
		handler.postDelayed(this, 33);
	}

	/** The soft keyboard types into the game as keys: letters as their key events, delete as DEL. */
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN;
		return new BaseInputConnection(this, false) {
			public boolean commitText(CharSequence text, int newCursorPosition) {
				// Text becomes the key events a virtual keyboard would send; characters with no
				// such events give null, which is skipped.
				KeyEvent[] keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toString().toCharArray());
				for (int i = 0; keys != null && i < keys.length; i++)
					GameCanvas.this.dispatchKeyEvent(keys[i]);
				return true;
			}

			public boolean deleteSurroundingText(int before, int after) {
				// A delete becomes one DEL press and release, whatever the before and after counts
				// are.
				GameCanvas.this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
				return GameCanvas.this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
			}
		};
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		ApplicationData.screenWidth = w;
		ApplicationData.screenHeight = h;
	}

	protected void onDraw(Canvas canvas) {
		Graphic2D.setCanvas(canvas);
		ApplicationData.draw();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return key(keyCode, event, true);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return key(keyCode, event, false);
	}

	private boolean key(int keyCode, KeyEvent event, boolean pressed) {
		// Menu and back become the soft-button codes; the pad keys keep their codes and also
		// update the held flags.
		if (keyCode == KeyEvent.KEYCODE_MENU)
			keyCode = ApplicationData.SoftButton1_Code;
		else if (keyCode == KeyEvent.KEYCODE_BACK)
			keyCode = ApplicationData.SoftButton2_Code;
		else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
			isLeftPressed = pressed;
		else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
			isRightPressed = pressed;
		else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
			isDownPressed = pressed;
		KeyCommand cmd = new KeyCommand(keyCode, (char) event.getUnicodeChar(), pressed);
		UIScreen screen = UIScreen.GetCurrentScreen();
		// A shown screen takes all input; the race gets it only when no screen is shown and
		// Engine.gl is set.
		if (screen != null)
			screen.keyEvent(cmd);
		else if (Engine.gl != null)
			Engine.m_Engine.keyEvent(cmd);
		// Returning true keeps the system from acting on keys itself, back included.
		return true;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Only press and release are passed on; moves and other actions are consumed.
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP)
			return true;
		TouchCommand cmd = new TouchCommand((int) event.getX(), (int) event.getY(), action == MotionEvent.ACTION_DOWN);
		UIScreen screen = UIScreen.GetCurrentScreen();
		if (screen != null)
			screen.keyTouchEvent(cmd);
		else if (Engine.gl != null)
			Engine.m_Engine.touchEvent(cmd);
		return true;
	}
}
