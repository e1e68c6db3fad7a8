/*
 * Declares group queries by project and by team, plus a query for group role entities, and
 * supplies default bodies for creating a group and loading one by id. loadById runs the query
 * asynchronously, resumes the coroutine from the success listener and hands errors together with
 * the query to RetryOnNetworkErrorListener. Cancelling the coroutine cancels the query. getGroup
 * runs the same lookup synchronously, and the companion caches one GroupRepositoryImpl under two
 * accessor names.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Group
import com.quadaro.shared.model.GroupRoleEntity
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

interface GroupRepository : EntityRepository<Group> {
    /**
     * Throws NullPointerException if the base model factory returns null.
     */
    override fun createEntity(): Group = BaseMeisterModel.createEntity(Group::class.java)!!

    suspend fun getGroups(projectId: Long): List<Group>?
    suspend fun getGroupsByTeam(teamId: Long): List<Group>?
    suspend fun getGroupRoleEntities(projectId: Long): List<GroupRoleEntity>?

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Group? {
        // Unlike the other loadById bodies, a setup exception here is checked only against
        // isActive, with no CoroutineConfig check.
        return suspendCancellableCoroutine {
            val condition = queryModel(Group::class.java, id, loadWithInternalId)

            try {
                condition.async()
                    .querySingleResultCallback(ObjectSuccessListener(it))
                    .error(RetryOnNetworkErrorListener(it, condition))
                    .apply { it.invokeOnCancellation { cancel() } }
                    .execute()
            } catch (e: Throwable) {
                // The exception is resumed only while the continuation is still active.
                if (it.isActive) {
                    it.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Blocking counterpart of loadById with the same switch between internal and remote id;
     * returns null when no row matches.
     */
    fun getGroup(id: Long, loadWithInternalId: Boolean): Group? {
        return queryModel(Group::class.java, id, loadWithInternalId).querySingle()
    }

    companion object {
        private var implementation: GroupRepository? = null

        fun getRepository(): GroupRepository {
            // The first call builds and stores the implementation, and later calls reuse it.
            return implementation ?: com.quadaro.shared.repository.GroupRepositoryImpl().also { implementation = it }
        }

        /**
         * Alias of getRepository, so both names return the same cached instance.
         */
        fun getInstance(): GroupRepository = getRepository()
    }
}
