/*
 * Post-race results list with four columns: position, nick, time and credits, filled in the order
 * of Engine.players. In career mode (selectedGameMode 1), filling the list also writes each
 * driver's score for Career.raceID and adds prize money for the local player. The constructor
 * fills the list once through init, and OK cleans the track before going to the season table or
 * the repeat-race dialog.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HUD;
import calsalio.engine.Kart;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

import java.util.Vector;

public class SummaryRaceTable extends MainList {
   private Vector textLines = new Vector();
   private CGAndroidTexture flagTexture = null;
    
   public SummaryRaceTable() {
       super(0, false, 0);
       init();
       
       // In career mode, the flag comes from Career.raceID instead of the track chosen on the
       // track-selection screen.
       int selectedTrack = SelectTrack.selectedTrack;
       if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS) 
           selectedTrack = Career.raceID; 
       
        flagTexture = TextureManager.CreateAndroidTexture(Career.countryImageNames[selectedTrack]);
        if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS) 
            textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (Career.raceID + 1)), "+", ApplicationData.screenWidth - 4);
        else
            textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (SelectTrack.selectedTrack + 1)), "+", ApplicationData.screenWidth - 4);
        
   }
   public void currentItemChanged(int oldValue,int newValue) {
   }

   public void currentItemSelected(int currentItemId) {
       leftSoftButton();
   }

   private void init() {
      columns = new Vector();
      // The column width fractions add up to 1.0: 0.08 + 0.38 + 0.25 + 0.29.
      columns.addElement(new UIListColumn(0.08f, 1));
      columns.addElement(new UIListColumn(0.38f, 1));
      columns.addElement(new UIListColumn(0.25f, 1));
      columns.addElement(new UIListColumn(0.29f, 1));

      headers.addElement(ApplicationData.defaultFont.encodeDynamicString(""));
      headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
      headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TIME"));
      headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_CREDITS"));

      showHeaders = true;
      showScrollbars = true;

      setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TABLE"));

      // Because init runs from the constructor, the career scoring side effects in updateList
      // happen once when the table is built.
      updateList();

      setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
   }

    
   /**
    * Row i is position i + 1, so this relies on Engine.players already being in finishing order.
    * In career mode, every call rewrites the scores and adds the local player's money again, so
    * calling it twice pays twice.
    */
   public void updateList() {
    clearList();
    for (int i = 0; i < Engine.players.size(); i++) {
        Kart player = (Kart) Engine.players.elementAt(i);
        append(ApplicationData.defaultFont.encodeDynamicString((i + 1) + ". "),0);
        append( player.getNick(),1);

        // The first row shows its formatted total time. Other rows show "+" followed by their own
        // total time, and a totalTime of exactly 99999999 shows "-".
        if (i == 0)
            append(ApplicationData.defaultFont.encodeDynamicString( HUD.formatTimeAsc(player.totalTime)),2) ;
        else
        {
            if (player.totalTime == 99999999)
                append(ApplicationData.defaultFont.encodeDynamicString("-"),2) ;
            else
                append(ApplicationData.defaultFont.encodeDynamicString("+")+ApplicationData.defaultFont.encodeDynamicString(HUD.formatTimeAsc(player.totalTime)),2) ;
        }
        // Points come from the row index, so positionPoints and positionToMoney need at least as
        // many entries as there are players.
        int nPoints = Career.positionPoints[i];
        append(ApplicationData.defaultFont.encodeDynamicString(""+nPoints),3) ;
        if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
            // The score is stored under the current career race and the player's driver ID; only
            // the local player's money changes.
            Career.racesScore[Career.raceID][(player.getDriverID())] = Career.positionPoints[i];
            if ( player == Engine.getLocalPlayer() )
                Career.points += Career.positionToMoney[i];
        }
    }
   }

   /**
    * No right soft button image is set, and returning false leaves that key unhandled.
    */
   public boolean rightSoftButton() {
           return false;
   }

   /**
    * Both paths clean the track before switching. Career mode goes to the season table, and other
    * modes open the repeat-race dialog.
    */
   public boolean leftSoftButton() {
        TextureManager.DeleteAndroidTexture(flagTexture);
        if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
            Engine.m_Engine.CleanTrack();
            UIScreen.SetCurrentScreen(new SummarySeasonTable());
        }
        else {
            Engine.m_Engine.CleanTrack();
            UIScreen.SetCurrentScreen(new RepeatRaceScreen(null,ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PLAY_AGAIN"),0xFF32323A,null,0,100L));
        }

           return true;
   }   
}
