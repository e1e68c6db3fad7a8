/*
 * Declares the checklist-item repository contract and gives default bodies for creating an entity
 * and for looking one up by id, either blocking or suspending. Both lookups build the same query
 * through queryModel, choosing the remote or internal id. The suspending lookup runs that query
 * asynchronously and resumes the coroutine from listener callbacks. The companion shares one
 * lazily created ChecklistItemRepositoryImpl.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

interface ChecklistItemRepository : EntityRepository<ChecklistItem> {

    companion object {
        /**
         * Stays null until the first read of instance or getInstance(), then holds the one object
         * both accessors return.
         */
        private var _instance: ChecklistItemRepository? = null
        @get:JvmName("instance")
        val instance: ChecklistItemRepository
            get() {
                if (_instance == null) {
                    _instance = ChecklistItemRepositoryImpl()
                }
                return _instance!!
            }

        fun getInstance(): ChecklistItemRepository = instance
    }

    suspend fun loadAllByTask(taskId: Long): List<ChecklistItem>
    /**
     * The !! turns a null from BaseMeisterModel.createEntity into a NullPointerException instead
     * of returning null.
     */
    override fun createEntity(): ChecklistItem = BaseMeisterModel.createEntity(ChecklistItem::class.java)!!
    /**
     * Runs the same query as loadById, but with querySingle on the calling thread; it returns null
     * when no row matches.
     */
    fun findById(id: Long, loadWithInternalId: Boolean): ChecklistItem? {
        val query = queryModel(ChecklistItem::class.java, id, loadWithInternalId)
        return query.querySingle()
    }
    suspend fun loadChecklistItemCountForTask(taskId: Long): Long

    suspend fun loadAllByChecklist(checklistId: Long): List<ChecklistItem>
    fun queryAllByTask(taskId: Long): List<ChecklistItem>
    fun getProgress(checklistId: Long): Double
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): ChecklistItem? {
        val query = queryModel(ChecklistItem::class.java, id, loadWithInternalId)
        // The success and network-error listeners both hold cont, so the coroutine is resumed
        // through them. Cancelling the coroutine cancels the running transaction.
        return suspendCancellableCoroutine { cont ->
            try {
                query.async()
                    .querySingleResultCallback(ObjectSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, query))
                    .apply { cont.invokeOnCancellation { cancel() } }
                    .execute()
            } catch (e: Throwable) {
                // A cancelled continuation is left untouched. Otherwise the exception is passed to
                // the caller only when the config answer is not true.
                if (!cont.isCancelled) {
                    // A failing config lookup counts like a negative answer
                    val coroutinesEnabled = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (coroutinesEnabled != true) {
                        cont.resumeWithException(e)
                    }
                }
            }
        }
    }
}
