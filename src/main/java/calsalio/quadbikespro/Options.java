/*
 * Options menu and the saved configuration. The list shows the current on/off texts. A toggle
 * flips its setting, writes the store and rebuilds the list so the text matches; language and
 * reset open other screens instead. readFromStore and writeToStore use the same field order in the
 * Configuration store, which also carries Career.seasonWins, so the two must change together.
 * reset restores the defaults and reloads the language but does not write them.
 */
package calsalio.quadbikespro;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core_gui.UIScreen;
import calsalio.engine.UserData;
import calsalio.gui.Career;
import calsalio.gui.ListFunnyAnimation;
import calsalio.gui.MainMenu;
import calsalio.gui.ResetAppDataTB;
import calsalio.gui.SelectDefaultLanguage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Sound, vibration, graphic details, language and the reset of the application data. */
public class Options extends ListFunnyAnimation {
	/**
	 * Index of the current language, passed to every translation lookup.
	 */
	public static int languageID = 0;

	public Options() {
		fillList();
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaption(ApplicationData.lp.getTranslatedString(languageID, "ID_OPTIONS"));
	}

	private void fillList() {
		clearList();
		append(text(ApplicationData.soundEngine.soundOn, "ID_SOUND_"));
		append(text(UserData.vibrations, "ID_VIBRATION_"));
		append(text(UserData.gfxOnOff, "ID_GFX_"));
		append(ApplicationData.lp.getTranslatedString(languageID, "ID_LANGUAGE"));
		append(ApplicationData.lp.getTranslatedString(languageID, "ID_RESET_DATA"));
	}

	private static String text(boolean on, String key) {
		// The key is the prefix plus ON or OFF, so sound on reads ID_SOUND_ON.
		return ApplicationData.lp.getTranslatedString(languageID, key + (on ? "ON" : "OFF"));
	}

	/** Back to the defaults: sound on, no vibration, graphic details on, the first language. */
	public static void reset() {
		ApplicationData.soundEngine.soundOn = true;
		UserData.vibrations = false;
		UserData.gfxOnOff = true;
		languageID = 0;
		ApplicationData.loadLanguage();
	}

	/** False when there is no Configuration store yet. */
	public static boolean readFromStore() {
		// A missing store returns false; an unreadable one is logged and still returns true, and
		// fields read before the failure keep their new values.
		BGStore store = BGStore.openStoreToRead("Configuration");
		if (store == null)
			return false;
		try {
			DataInputStream in = store.getInStream();
			ApplicationData.soundEngine.soundOn = in.readBoolean();
			UserData.vibrations = in.readBoolean();
			UserData.gfxOnOff = in.readBoolean();
			languageID = in.readInt();
			Career.seasonWins = in.readInt();
			store.close();
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "Configuration unreadable: " + e);
		}
		return true;
	}

	public static void writeToStore() {
		BGStore store = BGStore.openStoreToWrite("Configuration");
		try {
			DataOutputStream out = store.getOutStream();
			out.writeBoolean(ApplicationData.soundEngine.soundOn);
			out.writeBoolean(UserData.vibrations);
			out.writeBoolean(UserData.gfxOnOff);
			out.writeInt(languageID);
			out.writeInt(Career.seasonWins); // outlives a career
			store.close();
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "Configuration not written: " + e);
		}
	}

	public void currentItemChanged(int previousItem, int currentItem) {
	}

	/**
	 * Rows 0 to 2 are toggles that are saved at once; the language and reset rows open screens and
	 * return before saving.
	 */
	public void currentItemSelected(int currentItem) {
		switch (currentItem) {
		case 0:
			ApplicationData.soundEngine.soundOn = !ApplicationData.soundEngine.soundOn;
			break;
		case 1:
			UserData.vibrations = !UserData.vibrations;
			break;
		case 2:
			UserData.gfxOnOff = !UserData.gfxOnOff;
			break;
		case 3:
			UIScreen.SetCurrentScreen(new SelectDefaultLanguage());
			return;
		default:
			UIScreen.SetCurrentScreen(new ResetAppDataTB());
			return;
		}
		writeToStore();
		fillList();
	}

	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}
}
