package com.quadaro.shared.util.sync;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the sync problem counter in the shared preferences.
 */
public class SyncProblemCounter {
    /**
     * -1 until a value is set.
     */
    private static int syncProblemCount = -1;

    /**
     * Reset the counter
     */
    public static void resetSyncProblems(Context context) {
        // Resetting stores zero.
        setSyncProblemCount(context, 0);
    }

    /**
     * Locally save the counter
     */
    private static void setSyncProblemCount(Context context, int count) {
        syncProblemCount = count;
        // The in-memory copy and the preference are written together; apply() writes the
        // preference asynchronously.
        getPreferences(context).edit().putInt("com.quadaro.shared.SyncProblemCounter.SYNC_PROBLEMS_COUNTER_KEY", count).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.quadaro.shared.SyncProblemCounter.SYNC_PROBLEMS_COUNTER_PREFS", Context.MODE_PRIVATE);
    }
}
