/*
 * Reads project group order rows from the local database through suspending functions: a lookup by
 * project, an ordered full list, and a lookup limited to two project ids. Each function builds a
 * select and runs it asynchronously, with a success listener and RetryOnNetworkErrorListener bound
 * to the same continuation. Cancelling the coroutine cancels the running query. An exception
 * thrown while starting a query reaches the caller only when the coroutines flag in
 * CoroutineConfig does not read true.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.model.ProjectGroupOrder_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import app.registry.AppScope
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class ProjectGroupOrderRepositoryImpl @Inject constructor() : ProjectGroupOrderRepository {
    /**
     * Builds a fresh model through BaseMeisterModel.createEntity; !! turns a null result into a
     * NullPointerException.
     */
    override fun getProjectGroupOrder(): ProjectGroupOrder = BaseMeisterModel.createEntity(ProjectGroupOrder::class.java)!!
    /**
     * Matches on the project's remote id and resumes through ObjectSuccessListener with the
     * single-result query.
     */
    override suspend fun findByProjectId(projectId: Long): ProjectGroupOrder? = suspendCancellableCoroutine { continuation ->
        val query = SQLite.select()
            .from(ProjectGroupOrder::class.java)
            .where(ProjectGroupOrder_Table.projectId_remoteId.eq(projectId))

        try {
            val asyncQuery = query.async()
                .querySingleResultCallback(ObjectSuccessListener(continuation))
                .error(RetryOnNetworkErrorListener(continuation, query))
            continuation.invokeOnCancellation { asyncQuery.cancel() }
            asyncQuery.execute()
        } catch (e: Throwable) {
            if (!continuation.isCancelled) {
                // The failure is only passed on while the config flag is not set or cannot be read
                val coroutinesEnabled = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                if (coroutinesEnabled != true) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    override suspend fun getAll(): List<ProjectGroupOrder> = suspendCancellableCoroutine { continuation ->
        val query = SQLite.select()
            .from(ProjectGroupOrder::class.java)
            .orderBy(ProjectGroupOrder_Table.sequence, true)

        try {
            val asyncQuery = query.async()
                .queryListResultCallback(ListSuccessListener(continuation))
                .error(RetryOnNetworkErrorListener(continuation, query))
            continuation.invokeOnCancellation { asyncQuery.cancel() }
            asyncQuery.execute()
        } catch (e: Throwable) {
            if (!continuation.isCancelled) {
                // The failure is only passed on while the config flag is not set or cannot be read
                val coroutinesEnabled = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                // Example: a flag read as false or null leads to resumeWithException(e), while a
                // flag read as true leaves this branch without resuming.
                if (coroutinesEnabled != true) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Both ids are compared against projectId_remoteId and joined with OR; for example, ids 7 and
     * 9 return the rows of projects 7 and 9, sorted by ascending sequence.
     */
    override suspend fun getBetweenRemoteIds(remoteIdBefore: Long?, remoteIdAfter: Long?): List<ProjectGroupOrder> = suspendCancellableCoroutine { continuation ->
        val query = SQLite.select()
            .from(ProjectGroupOrder::class.java)
            .where(ProjectGroupOrder_Table.projectId_remoteId.eq(remoteIdAfter))
            .or(ProjectGroupOrder_Table.projectId_remoteId.eq(remoteIdBefore))
            .orderBy(ProjectGroupOrder_Table.sequence, true)

        try {
            val asyncQuery = query.async()
                .queryListResultCallback(ListSuccessListener(continuation))
                .error(RetryOnNetworkErrorListener(continuation, query))
            // Because cancellation is registered before execute, a coroutine cancelled mid-query
            // also stops the database query.
            continuation.invokeOnCancellation { asyncQuery.cancel() }
            asyncQuery.execute()
        } catch (e: Throwable) {
            if (!continuation.isCancelled) {
                // The failure is only passed on while the config flag is not set or cannot be read
                val coroutinesEnabled = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                if (coroutinesEnabled != true) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }
}
