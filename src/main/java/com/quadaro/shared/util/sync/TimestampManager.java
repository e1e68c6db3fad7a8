/*
 * Holds the last sync timestamp in a static field and a private SharedPreferences file.
 * resetTimestamp zeroes the field and removes the stored key, so the stored value disappears
 * rather than becoming zero.
 */
package com.quadaro.shared.util.sync;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local storage for the last timestamp.
 */
public class TimestampManager {
    private static double lastTimestamp;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.quadaro.shared.TimestampManager.TIMESTAMP_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * Sets the timestamp to 0
     */
    public static void resetTimestamp(Context context) {
        lastTimestamp = 0;
        getPreferences(context).edit().remove("com.quadaro.shared.TimestampManager.TIMESTAMP_KEY_LONG").apply();
    }
}
