package com.quadaro.shared.util.sync

import kotlin.time.Duration

/**
 * Rate-limits suspend blocks by wall-clock time. With a 500 ms interval and a last run at 1000, a
 * call at 1400 is dropped and one at 1500 runs.
 */
class DebounceRunner(interval: Duration) {
    private val intervalMillis: Long = interval.inWholeMilliseconds
    private var lastRunMillis: Long = 0

    /**
     * Performs the [runnable] if the last performed debounced run was longer than [intervalMillis] ago.
     *
     * @return true if this run is performed, false if it has been discarded
     *
     * @param isThresholdIgnored Whether the [intervalMillis] is ignored.
     */
    suspend fun run(isThresholdIgnored: Boolean = false, runnable: suspend () -> Unit): Boolean {
        val currentTime: Long = System.currentTimeMillis()
        // A zero timestamp means nothing has run yet, so the first call always runs.
        if (!isThresholdIgnored && lastRunMillis > 0 && currentTime - lastRunMillis < intervalMillis) {
            return false
        }

        // Stamped before the block runs, so calls made meanwhile are dropped, even if the block
        // later throws.
        lastRunMillis = currentTime
        runnable()
        return true
    }
}
