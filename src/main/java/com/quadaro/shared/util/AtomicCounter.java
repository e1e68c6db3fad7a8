/*
 * Persistent descending counter kept in a private SharedPreferences file: next() returns the
 * stored value and writes that value minus one, so calls yield -2, -3, -4 and continue across
 * restarts, while clear() wipes the file so counting starts again at -2.
 */
package com.quadaro.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AtomicCounter {
    private SharedPreferences prefs;
    private static final String ATOMIC_COUNTER_PREFS = "com.quadaro.shared.AtomicCounter.ATOMIC_COUNTER_PREFS";
    private static final String ATOMIC_COUNTER_KEY = "com.quadaro.shared.AtomicCounter.ATOMIC_COUNTER_KEY";

    public AtomicCounter(Context context) {
        prefs = getPrefs(context);
    }

    public static void clear(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(ATOMIC_COUNTER_PREFS, Context.MODE_PRIVATE);
    }

    public long next() {
        long ret = prefs.getLong(ATOMIC_COUNTER_KEY, -2L);
        store(ret);
        return ret;
    }

    private void store(long next) {
        prefs.edit().putLong(ATOMIC_COUNTER_KEY, next - 1).apply();
    }
}
