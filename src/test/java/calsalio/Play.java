/*
 * A runner meant for the command line: it starts the game with the data of the last run, plays the
 * steps given in `-Dplay.keys` and reports each one. App files are copied from target/play/data
 * into the app's files folder before the start, and copied back after the last step. Each step
 * goes to GameDriver as a key, hold, touch, typed character or wait. After each step, `show`
 * prints a line describing the screen or the race, and saves the drawn frame as a numbered PNG.
 * The loop ends early once the activity is finishing.
 */
package calsalio;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import calsalio.engine.Engine;
import calsalio.engine.HUD;
import calsalio.engine.HumanMotor;
import calsalio.gui.MainList;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the game, plays -Dplay.keys (comma-separated), prints a line and saves
 * target/play/NN.png after each step. App data live in target/play/data (-Dplay.fresh=true empties it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	/**
	 * NAMES and CODES are parallel arrays: the name at index i stands for the key code at index i.
	 */
	static final String[] NAMES = { "LEFT", "RIGHT", "UP", "DOWN", "FIRE", "OK", "BACK", "DEL" };
	static final int[] CODES = { KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP,
			KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_SOFT_LEFT,
			KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DEL };

	@Test
	public void play() throws Exception {
		File data = new File(out(), "data");
		if (Boolean.getBoolean("play.fresh"))
			GameDriver.delete(data);
		// PNGs from the last run are removed, so target/play holds only this run's frames.
		for (File f : out().listFiles((dir, name) -> name.endsWith(".png")))
			f.delete();
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		// Last run's files are copied in before the start, so the game resumes from the state it
		// left.
		copy(data, files);
		GameDriver.trial = true; // the game as shipped: the store's stand-in answers "not purchased"
		GameDriver d = GameDriver.start(false);
		// The bitmap is created only once the view has its size. The next step draws the first
		// frame that is kept, and it is saved as 00.png.
		GameDriver.frame = Bitmap.createBitmap(d.view().getWidth(), d.view().getHeight(), Bitmap.Config.ARGB_8888);
		d.step(33);
		show(d, 0, "start");
		// An empty property gives one empty step, and the loop skips it.
		String[] steps = System.getProperty("play.keys", "").split(",");
		for (int n = 0; n < steps.length && !d.controller.get().isFinishing(); n++) {
			String s = steps[n].trim();
			if (s.isEmpty())
				continue;
			// Step forms: `WAIT500` waits 500 ms, `HOLDRIGHT:500` holds RIGHT for 500 ms,
			// `TOUCH400:240` touches x 400, y 240, and `a` types that character. Any other step is
			// looked up as a key name.
			if (s.startsWith("WAIT"))
				d.step(Integer.parseInt(s.substring(4)));
			else if (s.startsWith("HOLD"))
				d.hold(code(s.substring(4, s.indexOf(':'))), Integer.parseInt(s.substring(s.indexOf(':') + 1)));
			else if (s.startsWith("TOUCH"))
				d.touch(Integer.parseInt(s.substring(5, s.indexOf(':'))), Integer.parseInt(s.substring(s.indexOf(':') + 1)));
			else if (s.length() == 1)
				d.type(s.charAt(0));
			else
				d.press(code(s));
			// Frames are numbered n + 1 because 00 is the state before the first step.
			show(d, n + 1, s);
		}
		// The data folder is emptied first, so files the game deleted are also gone there.
		GameDriver.delete(data); // the game's files as it left them, deleted ones too
		copy(files, data);
	}

	static int code(String name) {
		// A name not in NAMES gives index -1, and the array access then throws.
		return CODES[java.util.Arrays.asList(NAMES).indexOf(name)];
	}

	static void show(GameDriver d, int n, String step) throws Exception {
		// The format gives, for example, "03 DOWN " before the state is appended.
		String line = String.format("%02d %s ", n, step);
		if (d.controller.get().isFinishing())
			line += "finished";
		else if (d.screen() == null) {
			HumanMotor p = Engine.getLocalPlayer();
			line += "race state=" + GameDriver.field(Engine.m_Engine, "state").getClass().getSimpleName() + " lap="
					+ Math.min(Math.max(p.numFinishedLaps, 0) + 1, Engine.maxNumLaps) + "/" + Engine.maxNumLaps + " pos="
					+ (Engine.players.indexOf(p) + 1) + " time=" + HUD.formatTimeAsc(p.getAbsoluteLapTime()) + " damage="
					+ Math.round(100 - p.getBodyDamage());
		}
		else {
			Class<?> c = d.screen().getClass();
			// The simple name of an anonymous class is empty, so its superclass's name is shown.
			line += "screen=" + (c.isAnonymousClass() ? c.getSuperclass() : c).getSimpleName() + " caption=\"" + (d.caption() == null ? "" : d.caption()) + "\"";
			if (d.screen() instanceof MainList)
				line += " items=[" + String.join("|", d.items()) + "] sel=" + ((MainList) d.screen()).currentItem;
		}
		System.out.println(line);
		try (FileOutputStream f = new FileOutputStream(new File(out(), String.format("%02d.png", n)))) {
			GameDriver.frame.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
	}

	/**
	 * The folder is relative to the working directory and is created on first use.
	 */
	static File out() {
		File out = new File("target/play");
		out.mkdirs();
		return out;
	}

	/**
	 * Only the entries directly inside `from` are copied, and existing files in `to` are replaced.
	 */
	static void copy(File from, File to) throws Exception {
		to.mkdirs();
		File[] list = from.listFiles();
		if (list != null)
			for (File f : list)
				Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
