/*
 * Hands out increasing integer IDs that persist across restarts by keeping the next value in a
 * private SharedPreferences file. getNextId reads the stored value, writes that value plus one,
 * and returns the value it read. clearCounter wipes the file, so numbering begins again from the
 * default.
 */
package com.quadaro.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AtomicCounterForNotifcation {
    private static final String CLASS_PACKAGE = "com.quadaro.shared.AtomicCounterForNotifcation";
    private static final String ATOMIC_COUNTER_PREFS = CLASS_PACKAGE + ".ATOMIC_COUNTER_PREFS";
    private static final String ATOMIC_COUNTER_KEY = CLASS_PACKAGE + ".ATOMIC_COUNTER_KEY";

    SharedPreferences mSharedPreferences;

    public AtomicCounterForNotifcation(Context context) {
        mSharedPreferences = getPrefences(context);
    }

    public int getNextId() {
        // The default of -1 means the first ID after install or clearCounter is -1, then 0, 1, and
        // so on.
        int id = mSharedPreferences.getInt(ATOMIC_COUNTER_KEY, -1);
        increaseId(id);

        return id;
    }

    private void increaseId(int currentId) {
        // commit() writes synchronously, so the stored value is saved before getNextId returns.
        mSharedPreferences.edit().putInt(ATOMIC_COUNTER_KEY, currentId + 1).commit();
    }

    public static void clearCounter(Context context) {
        getPrefences(context).edit().clear().commit();
    }

    private static SharedPreferences getPrefences(Context context) {
        return context.getSharedPreferences(ATOMIC_COUNTER_PREFS, Context.MODE_PRIVATE);
    }

}
