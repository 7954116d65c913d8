/*
 * Read-only preview of the overall season standings shown before a race, ranked the same way as
 * the post-race table but with no effect on career progress or achievements. Sort fills
 * m_IndexesArray and marks the player's row before updateList builds the rows from it. Only the
 * right soft button acts: it starts a qualification round and returns to track selection. draw
 * adds a race counter above the list.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

import java.util.Vector;

public class SummarySeasonTablePreview extends MainList {
	private int[] m_IndexesArray = null;
	private int m_nHeroPosition = -1;

	public SummarySeasonTablePreview() {
		super(0, false, 0);
		init();
	}

	public void currentItemChanged(int oldValue, int newValue) {
	}

	public void currentItemSelected(int currentItemId) {
		leftSoftButton();
	}

	/**
	 * Repeated maximum search over the 24 entries' points, highest first; a tie goes to the lower
	 * index, and each chosen entry is set to -1 so later passes skip it.
	 */
	private void Sort() {
		int nSize = 24;
		int[] points = new int[nSize];
		for (int i = 0; i < nSize; i++) {
			points[i] = Career.getSummaryPointsForPlayer(i);
		}
		m_IndexesArray = new int[nSize];
		for (int j = 0; j < nSize; j++) {
			int nMaxValue = points[0];
			int nMaxIndex = 0;
			for (int i = 1; i < nSize; i++) {
				if (points[i] > nMaxValue) {
					nMaxValue = points[i];
					nMaxIndex = i;
				}
			}
			m_IndexesArray[j] = nMaxIndex;
			if (nMaxIndex == (Career.teamID * 2 + Career.driverID)) {
				setHighLightIndex(j);
				m_nHeroPosition = j;
			}
			points[nMaxIndex] = -1;
		}
	}

	private void init() {
		Sort();
		columns = new Vector();
		columns.addElement(new UIListColumn(0.1f, 1));
		columns.addElement(new UIListColumn(0.3f, 1));
		columns.addElement(new UIListColumn(0.6f, 1));
		headers.addElement(ApplicationData.defaultFont.encodeDynamicString(""));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_CREDITS"));
		showHeaders = true;
		showScrollbars = true;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OVERALL"));
		updateList();
		// Only the right soft button gets images, matching rightSoftButton being the only handler
		// that acts.
		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}

	public void updateList() {
		clearList();
		int nIndex = -1;
		for (int i = 0; i < m_IndexesArray.length; i++) {
			nIndex = m_IndexesArray[i];
			int teamID = nIndex / 2;
			int driverID = nIndex % 2;
			int nPos = i + 1;
			append(ApplicationData.defaultFont.encodeDynamicString("" + nPos + ". "), 0);
			// Unlike the season table, the player's entry shows its translated name, not the
			// user's nickname.
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SHORT_NAME_" + (teamID + 1) + "_" + (driverID + 1)), 1);
			int nPoints = Career.getSummaryPointsForPlayer(nIndex);
			append(ApplicationData.defaultFont.encodeDynamicString(nPoints + ""), 2);
		}
	}

	public boolean rightSoftButton() {
		// raceID is left unchanged, so this returns to selecting the same race.
		Career.isQualificationRound = true;
		UIScreen.SetCurrentScreen(new SelectTrack_Season());
		return true;
	}

	public boolean leftSoftButton() {
		return false;
	}

	public void draw() {
		// raceID is zero-based, so raceID 3 shows "Race 4 / 11"; the text is drawn before the
		// list.
		Utils.drawString(ApplicationData.defaultFont.encodeDynamicString("Race " + (Career.raceID + 1) + " / 11"), 5, 0, 20, 0);
		super.draw();
	}
}
