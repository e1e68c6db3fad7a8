/*
 * Persistent ascending int counter in its own SharedPreferences file. next() returns the stored
 * value and writes that value plus one, so calls yield -1, 0, 1 and go on across restarts; past
 * Integer.MAX_VALUE the stored value wraps to Integer.MIN_VALUE.
 */
package com.quadaro.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationCounter {

    private SharedPreferences prefs;
    private static final String ATOMIC_COUNTER_PREFS = "com.quadaro.shared.AtomicCounterForNotifcation.ATOMIC_COUNTER_PREFS";
    private static final String ATOMIC_COUNTER_KEY = "com.quadaro.shared.AtomicCounterForNotifcation.ATOMIC_COUNTER_KEY";

    public NotificationCounter(Context context) {
        prefs = getPrefs(context);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(ATOMIC_COUNTER_PREFS, Context.MODE_PRIVATE);
    }

    private void store(int next) { prefs.edit().putInt(ATOMIC_COUNTER_KEY, next + 1).apply(); }

    public int next() {
        int ret = prefs.getInt(ATOMIC_COUNTER_KEY, -1);
        store(ret);
        return ret;
    }
}
