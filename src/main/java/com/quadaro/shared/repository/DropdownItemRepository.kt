/*
 * Defines dropdown item lookups on top of EntityRepository, with default bodies for entity
 * creation, a blocking single-item query and a suspending load by id. loadById wraps the
 * asynchronous query in a cancellable coroutine: a success listener resumes it with the result,
 * errors go together with the query to RetryOnNetworkErrorListener, and cancelling the coroutine
 * cancels the query. The companion caches one DropdownItemRepositoryImpl.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DropdownItem
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

interface DropdownItemRepository : EntityRepository<DropdownItem> {
    /**
     * Throws NullPointerException if the base model factory returns null.
     */
    override fun createEntity(): DropdownItem = BaseMeisterModel.createEntity(DropdownItem::class.java)!!

    fun getDropdownItem(id: Long): DropdownItem? {
        // The fixed true argument makes this lookup use the internal id, while loadById lets the
        // caller choose.
        return queryModel(DropdownItem::class.java, id, true).querySingle()
    }

    fun getDropdownItems(customFieldTypeId: Long): List<DropdownItem>
    suspend fun loadDropdownItems(customFieldTypeId: Long): List<DropdownItem>

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): DropdownItem? {
        return suspendCancellableCoroutine {
            val condition = queryModel(DropdownItem::class.java, id, loadWithInternalId)

            try {
                condition.async()
                    .querySingleResultCallback(ObjectSuccessListener(it))
                    .error(RetryOnNetworkErrorListener(it, condition))
                    .apply { it.invokeOnCancellation { cancel() } }
                    .execute()
            } catch (e: Throwable) {
                // An exception thrown while setting up the query resumes the caller only if the
                // coroutine is not cancelled and CoroutineConfig does not report coroutines as
                // enabled. If reading that config throws, getOrNull gives null, which counts as
                // not enabled, so the exception is passed on.
                if (!it.isCancelled && (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true)) {
                    it.resumeWithException(e)
                }
            }
        }
    }

    companion object {
        private var implementation: DropdownItemRepository? = null

        fun getRepository(): DropdownItemRepository {
            // Lazily creates a single implementation on first use and returns it on every later
            // call.
            return implementation ?: com.quadaro.shared.repository.DropdownItemRepositoryImpl().also { implementation = it }
        }
    }
}
