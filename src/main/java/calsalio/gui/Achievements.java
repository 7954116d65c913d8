/*
 * Holds one completion flag per achievement index, 0 through 22, and saves the flags to the
 * "Achievements" store. completeAchievment sets a flag and writes the whole array, but only on its
 * first completion; readFromStore loads the saved flags back. The stored record is 23 booleans
 * written and read in index order, so serialize and deSerialize must keep the same count and
 * order.
 */
package calsalio.gui;

import calsalio.core.Log;
import calsalio.quadbikespro.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Keeps track of which achievements have been completed and persists them in the "Achievements" store.
 */
public class Achievements {

    /**
     * Index constants into otherAchievements; each one must stay below MAX_NUM_OTHER_ACHIEVEMENTS.
     */
    public static final int ACHIEVEMENTS_ID_TEAM_LEADER = 0;
    public static final int ACHIEVEMENTS_ID_PRACTICE_MAKES_PERFECT = 1;
    public static final int ACHIEVEMENTS_ID_ROOKIE_DRIVER = 2;
    public static final int ACHIEVEMENTS_ID_CLEAN_LICENSE = 3;
    public static final int ACHIEVEMENTS_ID_SPEED_DEMON = 4;
    public static final int ACHIEVEMENTS_ID_GO_GO_GO = 5;
    public static final int ACHIEVEMENTS_ID_AGAINST_ALL_ODDS = 6;
    public static final int ACHIEVEMENTS_ID_CIRCLE_RUNNER = 7;
    public static final int ACHIEVEMENTS_ID_STOP_AND_GO = 8;
    public static final int ACHIEVEMENTS_ID_PODIUM_STAND = 9;
    public static final int ACHIEVEMENTS_ID_TOP_STEP = 10;
    public static final int ACHIEVEMENTS_ID_WORLD_CHAMPION = 11;
    public static final int ACHIEVEMENTS_ID_DOUBLE_WORLD_CHAMPION = 12;
    public static final int ACHIEVEMENTS_ID_TRIPLE_WORLD_CHAMPION = 13;
    public static final int ACHIEVEMENTS_ID_LEGEND_DRIVER = 14;
    public static final int ACHIEVEMENTS_ID_RAIN_MASTER = 15;
    public static final int ACHIEVEMENTS_ID_FAILURE_WHAT_FAILURE = 16;
    public static final int ACHIEVEMENTS_ID_SAND_STORM = 17;
    public static final int ACHIEVEMENTS_ID_TEAM_PLAYER = 18;
    public static final int ACHIEVEMENTS_ID_HOT_CHAMPION = 19;
    public static final int ACHIEVEMENTS_RACE_NEWBY = 20;
    public static final int ACHIEVEMENTS_WAVE_THEM = 21;
    public static final int ACHIEVEMENTS_TIERS_UP = 22;

    /**
     * Sets both the flag array length and the number of booleans stored, so changing it changes
     * the saved record length.
     */
    public static final int MAX_NUM_OTHER_ACHIEVEMENTS = 23;

    /**
     * String IDs in index order, 23 entries, the same count as the achievements.
     */
    public static final String[] OpenFeintAchIDs = {
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22"
    };

    public static final String[] OpenFeintLBIDs = {
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22"
    };

    private boolean[] otherAchievements = new boolean[MAX_NUM_OTHER_ACHIEVEMENTS];

    /**
     * id is used directly as an array index, so a value outside 0..22 throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean isAchievementCompleted(int id) {
        return otherAchievements[id];
    }

    /**
     * Returns 1 when the flag goes from false to true and 0 when it was already set; only that
     * change triggers a store write. For example, completing index 4 twice returns 1 and then 0,
     * with a single write.
     */
    public int completeAchievment(int id) {
        if (otherAchievements[id])
            return 0;
        otherAchievements[id] = true;
        writeToStore();
        return 1;
    }

    /**
     * Replaces the array with a new all-false one without writing to the store.
     */
    public void reset(boolean resetTrophy) {
        otherAchievements = new boolean[MAX_NUM_OTHER_ACHIEVEMENTS];
    }

    /**
     * Returns false only when the store cannot be opened. An empty stream keeps the current flags,
     * and a read error is logged while the method still returns true.
     */
    public boolean readFromStore() {
        BGStore store = BGStore.openStoreToRead("Achievements");

        if (store == null) {
            return false;
        }

        try {
            DataInputStream inputStream = store.getInStream();

            if (inputStream != null && inputStream.available() > 0) {
                deSerialize(inputStream);
            }

            store.close();
        } catch (IOException ioe) {
            Log.DEBUG_LOG(4, "Serialization of Achievements failed!");
            ioe.printStackTrace();
        }

        return true;
    }

    /**
     * Each call rewrites the full array. Nothing is written when the store cannot be opened.
     */
    public void writeToStore() {
        BGStore store = BGStore.openStoreToWrite("Achievements");

        if (store == null) {
            return;
        }

        try {
            DataOutputStream outputStream = store.getOutStream();

            serialize(outputStream);

            store.close();
        } catch (IOException ioe) {
            Log.DEBUG_LOG(4, "Serialization of Achievements failed!");
            ioe.printStackTrace();
        }
    }

    private void deSerialize(DataInputStream inputStream) throws IOException {
        for (int i = 0; i < MAX_NUM_OTHER_ACHIEVEMENTS; i++) {
            otherAchievements[i] = inputStream.readBoolean();
        }
    }

    private void serialize(DataOutputStream outputStream) throws IOException {
        for (int i = 0; i < MAX_NUM_OTHER_ACHIEVEMENTS; i++) {
            outputStream.writeBoolean(otherAchievements[i]);
        }
    }

}
