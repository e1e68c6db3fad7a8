/*
 * Declares role lookups by project and person and a query for the highest remote id, and gives
 * loadById a default body that runs the role query asynchronously inside a cancellable coroutine.
 * Success resumes the coroutine through ObjectSuccessListener, and errors go together with the
 * query to RetryOnNetworkErrorListener. Cancelling the coroutine cancels the query. The companion
 * caches one RoleRepositoryImpl.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.Role
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

interface RoleRepository : EntityRepository<Role> {
    suspend fun getRoleByPerson(projectId: Long, personId: Long): Role?

    suspend fun getMaxRemoteId(): Long?

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Role? {
        return suspendCancellableCoroutine {
            val condition = queryModel(Role::class.java, id, loadWithInternalId)

            try {
                condition.async()
                        .querySingleResultCallback(ObjectSuccessListener(it))
                        .error(RetryOnNetworkErrorListener(it, condition))
                        .apply { it.invokeOnCancellation { cancel() } }
                        .execute()
            } catch (e: Throwable) {
                // A setup exception reaches the caller only when the coroutine is not cancelled
                // and coroutines are not reported as enabled. For example, if CoroutineConfig
                // reports them as enabled, the exception stops here; if reading that config
                // throws, the exception is passed on.
                if (!it.isCancelled && (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true)) {
                    it.resumeWithException(e)
                }
            }
        }
    }

    companion object {
        private var implementation: RoleRepository? = null

        fun getRepository(): RoleRepository {
            // The first call builds and stores the implementation, and later calls reuse it.
            return implementation ?: com.quadaro.shared.repository.RoleRepositoryImpl().also { implementation = it }
        }
    }
}
