/*
 * Forwards every dispatch to one CoroutineScheduler, created at construction from the four pool
 * settings; subclasses such as DefaultDispatcher reuse it through dispatchInternal.
 */
package concurrent.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

/**
 * Coroutine dispatcher wrapping internal [CoroutineScheduler].
 */
internal open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
): ExecutorCoroutineDispatcher() {

    private var scheduler = createScheduler()

    private fun createScheduler() = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    override fun z1(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block)
    }

    /**
     * Lets callers pass their own TaskContext and tail-dispatch flag; IoDispatcher uses it with
     * the blocking task context.
     */
    internal fun dispatchInternal(block: Runnable, context: TaskContext, tailDispatch: Boolean) {
        scheduler.dispatch(block, context, tailDispatch)
    }

    override fun A1(context: CoroutineContext, block: Runnable) {
        // Uses the same scheduler as z1, but with tailDispatch set to true.
        scheduler.dispatch(block, tailDispatch = true)
    }
}
