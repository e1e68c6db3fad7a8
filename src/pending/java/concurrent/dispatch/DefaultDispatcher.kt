/*
 * Shared default dispatcher built on SchedulerDispatcher with the SchedulerConfig pool settings;
 * it cannot be closed.
 */
package concurrent.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.n_2

/**
 * Dispatcher of `Dispatchers.Default`.
 */
internal object DefaultDispatcher : SchedulerDispatcher(
        SchedulerConfig.CORE_POOL_SIZE,
        SchedulerConfig.MAX_POOL_SIZE,
        SchedulerConfig.IDLE_WORKER_KEEP_ALIVE_NS,
        SchedulerConfig.SCHEDULER_NAME
)
{
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        n_2.a(parallelism)
        // Requests at or above the core pool size return this dispatcher unchanged, for example
        // parallelism equal to CORE_POOL_SIZE; smaller requests get the superclass's limited view.
        if (parallelism >= SchedulerConfig.CORE_POOL_SIZE) return this
        return super.limitedParallelism(parallelism)
    }

    override fun close(): Unit = throw UnsupportedOperationException("Dispatchers.Default cannot be closed")

    override fun toString(): String = "Dispatchers.Default"
}
