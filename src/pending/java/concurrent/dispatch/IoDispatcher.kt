package concurrent.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.n_2

/**
 * Dispatcher that hands its blocks to [DefaultDispatcher]'s `dispatchInternal`
 * with [SchedulerConfig.BLOCKING_TASK_CONTEXT].
 */
internal object IoDispatcher: CoroutineDispatcher() {

    /**
     * Both dispatch paths reuse DefaultDispatcher's scheduler with BLOCKING_TASK_CONTEXT. Only
     * tailDispatch differs between this and z1.
     */
    override fun A1(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.dispatchInternal(block, SchedulerConfig.BLOCKING_TASK_CONTEXT, tailDispatch = true)
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // at or above the max pool size no extra limit is needed
        n_2.a(parallelism)
        // The threshold here is MAX_POOL_SIZE, whereas DefaultDispatcher uses CORE_POOL_SIZE.
        if (parallelism >= SchedulerConfig.MAX_POOL_SIZE) return this
        return super.limitedParallelism(parallelism)
    }

    override fun z1(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.dispatchInternal(block, SchedulerConfig.BLOCKING_TASK_CONTEXT, tailDispatch = false)
    }

}
