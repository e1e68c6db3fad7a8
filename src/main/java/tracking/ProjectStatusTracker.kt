package tracking

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps each project's run of failed syncs (by remote id). A project that failed keeps its sync
 * flag, so the next sync takes it up again: that retry is counted as scheduled until the project
 * has failed [MAX_ATTEMPTS] times in a row. A success clears the run.
 */
object ProjectStatusTracker {

    private const val MAX_ATTEMPTS = 3

    private val failures = ConcurrentHashMap<Long, Int>()

    @JvmStatic
    fun markSucceeded(remoteId: Long) {
        failures.remove(remoteId)
    }

    @JvmStatic
    fun markFailed(remoteId: Long) {
        failures.merge(remoteId, 1, Int::plus)
    }

    @JvmStatic
    fun isRetryScheduled(remoteId: Long): Boolean = (failures[remoteId] ?: 0) in 1 until MAX_ATTEMPTS
}
