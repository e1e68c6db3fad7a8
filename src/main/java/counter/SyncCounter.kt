package counter

/**
 * How often an incremental sync was asked for while an earlier one still waited in the queue;
 * a forced incremental sync starts the count again.
 */
object SyncCounter {
    private var count = 0

    @Synchronized
    fun increment() {
        count++
    }

    @Synchronized
    fun reset() {
        count = 0
    }
}
