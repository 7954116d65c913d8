package calsalio.gui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.Application;
import calsalio.quadbikespro.GameCanvas;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

/**
 * Asks the career player's nick: typed letters and digits append, DEL deletes, OK with a name
 * stores it in playerNick and opens SelectTeam(0); an empty name opens NoEmptyStringAllowed. A
 * touch screen's soft keyboard is open while it is shown.
 */
public class EditChampionshipsUserName extends MainScreen {
	public static String playerNick = "";

	public static final int MAX_NICK_LENGTH = 12;

	private StringBuffer nick = new StringBuffer();

	public EditChampionshipsUserName() {
		super();
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ENTER_NAME"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		softKeyboard(true);
	}

	/** The soft keyboard of a touch screen, open while the editor is shown: it types as keys do. */
	static void softKeyboard(boolean show) {
		GameCanvas view = Application.getApplication().gameCanvas;
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show)
			imm.showSoftInput(view, 0);
		else
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void onFocusBack() {
		softKeyboard(true);
	}

	public void autoSize() {
	}

	public void draw() {
		drawGreyBar();
		Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(nick + "_"), ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, 3, 0);
	}

	public boolean keyEvent(KeyCommand cmd) {
		if (cmd.pressed && cmd.keyCode == KeyEvent.KEYCODE_DEL) {
			if (nick.length() > 0)
				nick.setLength(nick.length() - 1);
			return true;
		}
		if (Character.isLetterOrDigit(cmd.unicodeChar)) {
			if (cmd.pressed && nick.length() < MAX_NICK_LENGTH)
				nick.append(cmd.unicodeChar);
			return true;
		}
		return super.keyEvent(cmd);
	}

	public boolean leftSoftButton() {
		softKeyboard(false);
		if (nick.length() == 0) {
			UIScreen.SetCurrentScreen(new NoEmptyStringAllowed(false, 0, true, this));
		} else {
			playerNick = nick.toString();
			UIScreen.SetCurrentScreen(new SelectTeam(0));
		}
		return true;
	}

	public boolean rightSoftButton() {
		softKeyboard(false);
		UIScreen.SetCurrentScreen(new SelectGameMode());
		return true;
	}
}
