package calsalio.gui;

public class EditChampionshipsUserName extends MainScreen {
	public static String playerNick = "";

	public EditChampionshipsUserName() {
		throw new UnsupportedOperationException("issue 3");
	}
}
