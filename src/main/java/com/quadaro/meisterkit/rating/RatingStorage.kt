/*
 * Keeps the bookkeeping for the rating prompt in a private SharedPreferences file named after the
 * app package: how often it was presented, whether it is blocked, and when it was last displayed.
 * Getters read the stored value on every access, and mutators write through apply(). clear()
 * resets only the count and the block flag.
 */
package com.quadaro.meisterkit.rating

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

class RatingStorage(context: Context) {
    private val numberOfPresentationsKey = "${context.packageName}.Rating.numberOfPresentations"
    private val blockKey = "${context.packageName}.Rating.blockKey"
    private val lastDisplayTimeKey = "${context.packageName}.Rating.lastDisplayTimeInMillis"

    private val preferencesName = "${context.packageName}.Rating"
    private val preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    val numberOfPresentations: Int
        get() = preferences.getInt(numberOfPresentationsKey, 0)

    val wasDisplayedWithinLastDay: Boolean
        get() {
            // A missing timestamp defaults to 0, so the elapsed time is huge and the check is
            // false until saveLastDisplayTime has run once.
            val lastDisplayTime = preferences.getLong(lastDisplayTimeKey, 0)
            val timeSinceLastDisplay = System.currentTimeMillis() - lastDisplayTime
            // For example, a display 23 hours ago gives true, and one 25 hours ago gives false.
            return timeSinceLastDisplay < TimeUnit.DAYS.toMillis(1)
        }

    val isBlocked: Boolean
        get() = preferences.getBoolean(blockKey, false)

    fun incrementNumberOfPresentations() {
        // Reads the current count through the getter, then stores that value plus one, so the
        // first call stores 1.
        preferences.edit()
            .putInt(numberOfPresentationsKey, numberOfPresentations + 1)
            .apply()
    }

    fun saveLastDisplayTime() {
        preferences.edit()
            .putLong(lastDisplayTimeKey, System.currentTimeMillis())
            .apply()
    }

    fun block() {
        preferences.edit().putBoolean(blockKey, true).apply()
    }

    fun clear() {
        // The last display time is not removed, so the one-day check still applies after clearing.
        preferences.edit().apply {
            remove(numberOfPresentationsKey)
            remove(blockKey)
        }.apply()
    }
}
