package calsalio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import billing.PurchaseService;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.quadbikespro.Application;
import calsalio.quadbikespro.GameActivity;
import calsalio.quadbikespro.GameCanvas;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;

/** Drives the game as a player would: the activity, its 33 ms main loop, keys and touches. */
public class GameDriver {
	public ActivityController<GameActivity> controller;
	/** Null: frames are drawn onto a bare canvas (legacy graphics copies no pixels); set it to keep them. */
	public static Bitmap frame;
	/** False: the store answers "purchased" (the full game); a trial test sets it true. */
	public static boolean trial;

	public static GameDriver start(boolean fresh) {
		if (fresh)
			delete(RuntimeEnvironment.getApplication().getFilesDir());
		// a new process would have no race loaded
		if (Engine.gl != null)
			Engine.m_Engine.CleanTrack();
		PurchaseService.service = trial ? new PurchaseService() : new PurchaseService() {
			public boolean isPurchased() {
				return true;
			}
		};
		// frames are drawn by step(); a frame must not move the clock
		org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ZERO);
		// a phone: its window is in touch mode
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		GameDriver d = new GameDriver();
		d.controller = Robolectric.buildActivity(GameActivity.class).setup();
		for (int t = 0; t < 5000 && d.screen() instanceof calsalio.gui.SplashScreens; t += 33)
			d.step(33);
		d.step(33);
		return d;
	}

	static void delete(File f) {
		File[] list = f.listFiles();
		if (list != null)
			for (File c : list)
				delete(c);
		f.delete();
	}

	public GameCanvas view() {
		return Application.getApplication().gameCanvas;
	}

	public void step(int ms) {
		for (int t = 0; t < ms; t += 33) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(33, ms - t)));
			view().draw(frame == null ? new Canvas() : new Canvas(frame));
		}
	}

	/** Through the activity, as the device sends it: the focused view gets it, else the activity. */
	void key(KeyEvent e) {
		controller.get().dispatchKeyEvent(e);
		step(33);
	}

	public void press(int keyCode) {
		long now = SystemClock.uptimeMillis();
		key(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
		key(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
	}

	public void hold(int keyCode, int ms) {
		long now = SystemClock.uptimeMillis();
		controller.get().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
		step(ms);
		controller.get().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
	}

	public void type(char c) {
		for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(new char[] { c }))
			if (!KeyEvent.isModifierKey(e.getKeyCode()))
				key(e);
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view().onTouchEvent(e);
		e.recycle();
		step(33);
	}

	public void touch(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Touches a button of the current screen, well inside its image. */
	public void touchButton(int id) {
		calsalio.core_gui.UIButton b = screen().findByID(id);
		for (int x = 0; x < 800; x += 8)
			for (int y = 0; y < 480; y += 8)
				if (b.hit(x, y) && b.hit(x + 16, y + 16)) {
					touch(x + 8, y + 8);
					return;
				}
		org.junit.Assert.fail("button " + id + " not shown");
	}

	public UIScreen screen() {
		return UIScreen.GetCurrentScreen();
	}

	public GameDriver restart() {
		controller.pause().stop().destroy();
		return start(false);
	}

	public String caption() {
		return screen() == null ? null : (String) field(screen(), "caption");
	}

	public List<String> items() {
		List<String> rows = new ArrayList<>();
		if (screen() instanceof calsalio.gui.MainList)
			for (Object row : (java.util.Vector) field(screen(), "items"))
				rows.add(String.valueOf(row));
		return rows;
	}

	static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		throw new IllegalStateException("no field " + name);
	}
}
