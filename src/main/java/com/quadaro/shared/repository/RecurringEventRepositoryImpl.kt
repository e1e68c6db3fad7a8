/*
 * Creates recurring events through the shared model factory and loads one by remote or internal id
 * as a suspending call. The load bridges DBFlow's async transaction to a cancellable coroutine.
 * The success listener receives the result, errors go together with the query to
 * RetryOnNetworkErrorListener, and cancelling the coroutine stops the transaction. Anvil binds the
 * class as the AppScope RecurringEventRepository.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import app.registry.AppScope
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class RecurringEventRepositoryImpl @Inject constructor() : RecurringEventRepository {
    /**
     * Throws NullPointerException if the base model factory returns null; createEntity also ends
     * up here.
     */
    override fun createRecurringEvent(): RecurringEvent {
        return BaseMeisterModel.createEntity(RecurringEvent::class.java)!!
    }

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): RecurringEvent? {
        // Cancelling the caller cancels the async transaction through invokeOnCancellation.
        return suspendCancellableCoroutine {
            val condition = queryModel(RecurringEvent::class.java, id, loadWithInternalId)

            try {
                condition.async()
                    .querySingleResultCallback(ObjectSuccessListener(it))
                    .error(RetryOnNetworkErrorListener(it, condition))
                    .apply { it.invokeOnCancellation { cancel() } }
                    .execute()
            } catch (e: Throwable) {
                // A setup exception resumes the caller only if the coroutine is not cancelled and
                // CoroutineConfig does not report coroutines as enabled. A failure while reading
                // that config counts as not enabled.
                if (!it.isCancelled && (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true)) {
                    it.resumeWithException(e)
                }
            }
        }
    }
}
