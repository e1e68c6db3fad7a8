/*
 * Declares project right lookups and supplies default creation and a suspending load by id built
 * on DBFlow's async single-result query. On a setup failure the load either fails through the
 * continuation or, when CoroutineConfig reports true, resumes with null. A companion keeps a
 * lazily created shared instance.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlinx.coroutines.suspendCancellableCoroutine

interface ProjectRightRepository : EntityRepository<ProjectRight> {
    /**
     * The !! makes a null from BaseMeisterModel.createEntity fail here with a
     * NullPointerException; createEntity delegates to this.
     */
    fun createProjectRight(): ProjectRight = BaseMeisterModel.createEntity(ProjectRight::class.java)!!
    override fun createEntity(): ProjectRight = createProjectRight()
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): ProjectRight? {
        val query = queryModel(ProjectRight::class.java, id, loadWithInternalId)
        return suspendCancellableCoroutine { cancellableContinuation ->
            runCatching {
                val asyncQuery = query
                    .async()
                    .querySingleResultCallback(ObjectSuccessListener(cancellableContinuation))
                    .error(RetryOnNetworkErrorListener(cancellableContinuation, query))

                // Cancelling the caller's coroutine cancels the DBFlow transaction too.
                cancellableContinuation.invokeOnCancellation { asyncQuery.cancel() }

                asyncQuery.execute()
            }.onFailure { error ->
                // The failure is only passed on when the config does not suppress errors.
                if (!cancellableContinuation.isCancelled) {
                    // A throwing config lookup yields null, which counts as not suppressed, so the
                    // error is passed on.
                    val suppressErrors = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressErrors != true) {
                        // When errors are suppressed, the caller receives null instead.
                        cancellableContinuation.resumeWith(Result.failure(error))
                    } else {
                        cancellableContinuation.resumeWith(Result.success(null))
                    }
                }
            }
        }
    }

    suspend fun getProjectRights(projectId: Long): List<ProjectRight>

    /**
     * Returns the rights in the project held by any of the given person ids.
     */
    suspend fun getProjectRightsForPersons(projectId: Long, personId: LongArray): List<ProjectRight>

    companion object {
        // Filled on the first read of instance and returned by every later read.
        private var cachedInstance: ProjectRightRepository? = null

        @get:JvmName("instance")
        val instance: ProjectRightRepository
            get() = cachedInstance
                ?: ProjectRightRepositoryImpl().also { cachedInstance = it }

        fun getInstance(): ProjectRightRepository = instance
    }
}
