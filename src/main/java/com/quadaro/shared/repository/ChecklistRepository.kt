/*
 * Declares checklist lookups by project or task, and supplies defaults for entity creation, a
 * cached shared instance and a suspending load by id. loadById wraps a callback query: it builds
 * the query, attaches listeners that hold the continuation, ties coroutine cancellation to the
 * query, then runs it.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

interface ChecklistRepository : EntityRepository<Checklist> {
    suspend fun getChecklistsForProject(projectId: Long): List<Checklist>

    suspend fun getChecklistsForTask(taskId: Long): List<Checklist>

    suspend fun isPredefinedChecklistsAvailable(projectId: Long?): Boolean

    fun getChecklistsForTaskSync(taskId: Long): List<Checklist>

    /**
     * The !! turns a null from BaseMeisterModel.createEntity into a NullPointerException.
     */
    override fun createEntity(): Checklist = BaseMeisterModel.createEntity(Checklist::class.java)!!

    companion object {
        private var instance: ChecklistRepository? = null

        fun getInstance(): ChecklistRepository {
            // The first call creates ChecklistRepositoryImpl and stores it; later calls return
            // that same object.
            return instance ?: ChecklistRepositoryImpl().also { instance = it }
        }
    }

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Checklist =
        suspendCancellableCoroutine { cont ->
            val queryById =
                queryModel(
                    clazz = Checklist::class.java,
                    id = id,
                    loadWithInternalId = loadWithInternalId,
                )

            try {
                val completedQuery =
                    queryById.async()
                        .querySingleResultCallback(ObjectSuccessListener(cont))
                        .error(RetryOnNetworkErrorListener(cont, queryById))

                // Registered before execute so that a cancellation arriving while the query runs
                // also cancels the query.
                cont.invokeOnCancellation { completedQuery.cancel() }
                completedQuery.execute()
            } catch (throwable: Throwable) {
                if (!cont.isCancelled) {
                    // A failure thrown while starting the query is passed to the coroutine only
                    // when this config check returns false or itself throws; when it reports true,
                    // nothing resumes from here.
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        cont.resumeWithException(throwable)
                    }
                }
            }
        }
}
