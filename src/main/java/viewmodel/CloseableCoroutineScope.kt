package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A wrapper for a Coroutine scope that can conveniently be closed.
 */
internal class CloseableCoroutineScope(private val context: CoroutineContext) : AutoCloseable,
    CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    /**
     * Cancels the Job in this context; a context taken from another scope shares that scope's Job.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
