/*
 * Shows the overall season standings after a race and moves the career on when the player
 * confirms. Sort ranks the 24 entries by summary points into m_IndexesArray and records the
 * player's rank. init then calls updateList, which reads that array to fill the position, name and
 * points columns, so the order matters. If the player tops the table at race index 10, updateList
 * also counts a season win and awards achievements. leftSoftButton, also reached by selecting any
 * row, advances Career.raceID and opens either the end-of-career screen or the next track
 * selection.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

import java.util.Vector;

public class SummarySeasonTable extends MainList {
	/**
	 * Rank order: element j holds the entry index (team * 2 + driver) placed at position j + 1.
	 */
	private int[] m_IndexesArray = null;
	/**
	 * Zero-based rank of the player's entry, set by Sort and handed to the end-of-career screen;
	 * stays -1 if no entry matches.
	 */
	private int m_nHeroPosition = -1;

	public SummarySeasonTable() {
		super(0, false, 0);
		init();
	}

	public void currentItemChanged(int oldValue, int newValue) {
	}

	public void currentItemSelected(int currentItemId) {
		leftSoftButton();
	}

	/**
	 * Ranks the 24 entries by season points, highest first, by repeated maximum search; ties go to
	 * the lower index because only a strictly greater value replaces the maximum.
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
			// The player's entry index is teamID * 2 + driverID, so team 3, driver 1 is entry 7.
			if (nMaxIndex == (Career.teamID * 2 + Career.driverID)) {
				setHighLightIndex(j);
				m_nHeroPosition = j;
			}
			// Setting the taken entry to -1 keeps it out of later passes, as long as the remaining
			// points are zero or more.
			points[nMaxIndex] = -1;
		}
	}

	private void init() {
		Sort();
		columns = new Vector();
		columns.addElement(new UIListColumn(0.1f, 1));
		columns.addElement(new UIListColumn(0.25f, 1));
		columns.addElement(new UIListColumn(0.4f, 1));
		headers.addElement(ApplicationData.defaultFont.encodeDynamicString(""));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_CREDITS"));
		showHeaders = true;
		showScrollbars = true;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OVERALL"));
		updateList();
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}

	public void updateList() {
		clearList();
		int nIndex = -1;
		for (int i = 0; i < m_IndexesArray.length; i++) {
			nIndex = m_IndexesArray[i];
			// Splits the entry index back into team and driver: entry 13 gives team 6, driver 1
			// and the key ID_SHORT_NAME_7_2.
			int teamID = nIndex / 2;
			int driverID = nIndex % 2;
			int nPos = i + 1;
			append(ApplicationData.defaultFont.encodeDynamicString("" + nPos + ". "), 0);
			// The player's entry shows the nickname the user entered instead of a translated name.
			if (nIndex == (Career.teamID * 2 + Career.driverID))
				append(EditChampionshipsUserName.playerNick, 1);
			else
				append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SHORT_NAME_" + (teamID + 1) + "_" + (driverID + 1)), 1);
			int nPoints = Career.getSummaryPointsForPlayer(nIndex);
			append(ApplicationData.defaultFont.encodeDynamicString(nPoints + ""), 2);
			// Race index 10 is the last, since leftSoftButton ends the career once raceID reaches
			// 11; a win is counted each time updateList runs in this state.
			if (i == 0 && nIndex == (Career.teamID * 2 + Career.driverID) && Career.raceID == 10) {
				Career.seasonWins++;
				// Only the first, second, third and fifth wins award an achievement; a fourth
				// matches no branch.
				if (Career.seasonWins == 1)
					ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_WORLD_CHAMPION);
				else if (Career.seasonWins == 2)
					ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_DOUBLE_WORLD_CHAMPION);
				else if (Career.seasonWins == 3)
					ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_TRIPLE_WORLD_CHAMPION);
				else if (Career.seasonWins == 5)
					ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_LEGEND_DRIVER);
			}
		}
	}

	public boolean rightSoftButton() {
		return false;
	}

	public boolean leftSoftButton() {
		// Races run from index 0 to 10: confirming after race 10 makes raceID 11 and ends the
		// career, otherwise the next track is unlocked and starts with qualification.
		Career.raceID++;
		if (Career.raceID >= 11) {
			UIScreen.SetCurrentScreen(new EndOfCareerScreen(m_nHeroPosition));
		} else {
			Career.unlockTrack(Career.raceID);
			Career.isQualificationRound = true;
			UIScreen.SetCurrentScreen(new SelectTrack_Season());
		}
		return true;
	}
}
