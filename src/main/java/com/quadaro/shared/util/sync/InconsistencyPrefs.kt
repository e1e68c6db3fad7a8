/*
 * Clears the stored inconsistency timestamp, both the in-memory field and the value kept in
 * private shared preferences.
 */
package com.quadaro.shared.util.sync

import android.content.Context
import android.content.SharedPreferences

internal object InconsistencyPrefs {
    private var lastInconsistencyTimestamp: Long = 0

    private fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("INCONSISTENCY_PREFS", Context.MODE_PRIVATE)

    @JvmStatic
    fun clearInconsistency(context: Context) {
        lastInconsistencyTimestamp = 0
        // apply() writes to disk asynchronously, but the in-memory field is already zero.
        getPrefs(context).edit().remove("INCONSISTENCY_TIMESTAMP_KEY").apply()
    }
}
