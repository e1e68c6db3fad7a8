/*
 * Declares the project membership repository, mixing blocking lookups with suspend ones. It
 * supplies defaults for loading one membership, creating an entity and holding a process-wide
 * instance. The default loadById bridges a DBFlow async single-row query, built by queryModel,
 * into a cancellable coroutine in the same way as the other repositories here.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

interface ProjectMembershipRepository : EntityRepository<ProjectMembership> {
    fun findByProjectId(projectId: Long): List<ProjectMembership>
    suspend fun findGroupMembership(groupId: Long, projectId: Long): ProjectMembership?
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): ProjectMembership? = suspendCancellableCoroutine { continuation ->
        queryModel(ProjectMembership::class.java, id, loadWithInternalId).also { query ->
            try {
                query.async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        asyncQuery.execute()
                    }
            } catch (throwable: Throwable) {
                // Resumes with the setup error unless the coroutine is already cancelled or the
                // coroutines flag is confirmed on.
                if (!continuation.isCancelled &&
                    runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true
                ) {
                    continuation.resumeWithException(throwable)
                }
            }
        }
    }

    /**
     * Find project memberships by a list of server IDs.
     * @param membershipIds A list of membership server IDs (Long).
     * @return A list of matching [ProjectMembership] objects, or an empty list if none are found.
     */
    fun findByMembershipIds(membershipIds: List<Long>): List<ProjectMembership>

    /**
     * Both flags default to false and come before personId and projectId, so callers relying on
     * the defaults pass those two by name. With both flags false, ProjectMembershipRepositoryImpl
     * returns false whatever the memberships are.
     */
    fun checkProjectMembershipBlocking(
        checkGroup: Boolean = false,
        checkTeam: Boolean = false,
        personId: Long,
        projectId: Long
    ): Boolean

    companion object {
        private var instance: ProjectMembershipRepository? = null
        /**
         * Lazily creates one ProjectMembershipRepositoryImpl on the first call and returns it
         * thereafter.
         */
        fun getInstance(): ProjectMembershipRepository = instance ?: ProjectMembershipRepositoryImpl().also { instance = it }
    }

    /**
     * Throws NullPointerException if BaseMeisterModel.createEntity yields null.
     */
    override fun createEntity(): ProjectMembership = BaseMeisterModel.createEntity(ProjectMembership::class.java)!!
}
