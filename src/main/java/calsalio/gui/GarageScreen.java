/*
 * Lists the six upgrade types of the career's current kart with their level and next price, and
 * buys the selected one. The constructor sets up three columns and calls updateList, which
 * rebuilds every row from Career.getKart(Career.currentKart). currentItemSelected uses the row
 * index as the upgrade type. It takes the cost from Career.points, applies the upgrade, stores the
 * game and rebuilds the list so the level and price cells refresh. draw paints the points line
 * above the inherited list.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.engine.CareerKart;
import calsalio.engine.Upgrade;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

/**
 * The career garage: one row per upgrade type of the current bike with its level and the price of
 * the next one. OK buys it with Career.points and stores the game; back returns to the season.
 */
public class GarageScreen extends MainList {

	public GarageScreen() {
		// Font 0, no slide-in animation, row 0 selected first.
		super(0, false, 0);
		// The widths 0.4, 0.3 and 0.3 add up to 1, so the three cells fill the list width.
		columns.addElement(new UIListColumn(0.4f, 1));
		columns.addElement(new UIListColumn(0.3f, 1));
		columns.addElement(new UIListColumn(0.3f, 1));
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_GARAGE"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		updateList();
	}

	private void updateList() {
		CareerKart kart = Career.getKart(Career.currentKart);
		clearList();
		// The row index equals the upgrade type, which currentItemSelected relies on; name keys
		// are 1-based, so type 0 reads ID_UPGRADE_1.
		for (int type = 0; type < 6; type++) {
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_UPGRADE_" + (type + 1)), 0);
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LEVEL") + ApplicationData.defaultFont.encodeDynamicString(" " + kart.levels[type] + " / 3"), 1);
			Upgrade next = kart.getNextUpgrade(type);
			// A null next upgrade means the type is at its last level, so the price cell shows the
			// max-level text.
			if (next == null)
				append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MAX_LEVEL"), 2);
			else
				append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PRICE") + ApplicationData.defaultFont.encodeDynamicString(" " + next.cost), 2);
		}
	}

	public void currentItemChanged(int previousItem, int currentItem) {
	}

	public void currentItemSelected(int type) {
		CareerKart kart = Career.getKart(Career.currentKart);
		Upgrade next = kart.getNextUpgrade(type);
		// Selecting a maxed-out type does nothing.
		if (next == null)
			return;
		// With too few points, the notice opens with this screen as its parent, and neither points
		// nor levels change.
		if (Career.points < next.cost) {
			UIScreen.SetCurrentScreen(new NoEnoughMoneyTB("ID_NO_MONEY_HEADER", "ID_NO_MONEY_TEXT", this));
			return;
		}
		Career.points -= next.cost;
		kart.applyUpgrade(next);
		// The game is stored right after points and level change, before the list is redrawn.
		Game.storeGame();
		updateList();
	}

	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new SelectTrack_Season());
		return true;
	}

	public void draw() {
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_POINTS") + ApplicationData.defaultFont.encodeDynamicString(" " + Career.points), 5, 0, 20, 0);
		super.draw();
	}
}
