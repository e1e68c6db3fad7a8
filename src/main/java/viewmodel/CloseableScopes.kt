package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Create a new closeable CoroutineScope based on this CoroutineScope.
 */
internal fun CoroutineScope.createScope(): CloseableCoroutineScope =
    CloseableCoroutineScope(this)

/**
 * Creates a closeable CoroutineScope bound to [Dispatchers.Main.immediate] and a [SupervisorJob].
 *
 * Falls back to an empty context when no main dispatcher is available.
 *
 * @return [CloseableCoroutineScope] bound to [Dispatchers.Main] and [SupervisorJob]
 */
internal fun createMainScope(): CloseableCoroutineScope =
    CloseableCoroutineScope(
        context = try {
            // Reading Main throws when no main dispatcher is available; the scope then falls back
            // to the default dispatcher. SupervisorJob is added either way, so close() has a Job
            // to cancel.
            Dispatchers.Main.immediate
        } catch (e: NotImplementedError) {
            EmptyCoroutineContext
        } catch (e: IllegalStateException) {
            EmptyCoroutineContext
        } + SupervisorJob()
    )
