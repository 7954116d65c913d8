package calsalio.gui;

import android.view.KeyEvent;
import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

/**
 * Asks the career player's nick: typed letters and digits append, DEL deletes, OK with a name
 * stores it in playerNick and opens SelectTeam(0); an empty name opens NoEmptyStringAllowed.
 */
public class EditChampionshipsUserName extends MainScreen {
	public static String playerNick = "";

	public static final int MAX_NICK_LENGTH = 12;

	private StringBuffer nick = new StringBuffer();

	public EditChampionshipsUserName() {
		super();
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ENTER_NAME"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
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
		if (nick.length() == 0) {
			UIScreen.SetCurrentScreen(new NoEmptyStringAllowed(false, 0, true, this));
		} else {
			playerNick = nick.toString();
			UIScreen.SetCurrentScreen(new SelectTeam(0));
		}
		return true;
	}

	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new SelectGameMode());
		return true;
	}
}
