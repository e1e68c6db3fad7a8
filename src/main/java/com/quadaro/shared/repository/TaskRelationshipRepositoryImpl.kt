/*
 * Reads task relationship rows from the local DBFlow database and exposes them as suspend
 * functions, plus one blocking variant. Each suspend method builds a query, runs it through
 * DBFlow's async transaction and suspends until a success listener or the retry error listener,
 * both handed the continuation, finishes it. Cancelling the calling coroutine cancels the pending
 * transaction. A failure thrown while setting up or starting the query is resumed as an exception
 * unless the coroutine is already cancelled or the config check returns true. Lookups filter on
 * owner or target task id, relationship type and the primary flag.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.model.TaskRelationship_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import app.registry.AppScope
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class TaskRelationshipRepositoryImpl @Inject constructor() : TaskRelationshipRepository {

    /**
     * Filters on the owner task id and sorts by updatedAt ascending, oldest first. Because
     * findAllByTask and findAllByTaskSync both use it, the two return the same rows in the same
     * order.
     */
    private fun taskRelationshipsQuery(taskId: Long): Where<TaskRelationship> = SQLite.select()
            .from(TaskRelationship::class.java)
            .where(TaskRelationship_Table.ownerTaskID.eq(taskId))
            .orderBy(TaskRelationship_Table.updatedAt, true)

    override suspend fun findForOwnerByType(
        ownerTaskId: Long,
        relationshipType: String?,
        isPrimary: Boolean?
    ): List<TaskRelationship> {
        // When isPrimary is null the primary filter is left out, so both primary and non-primary
        // rows match. Results are sorted by position ascending.
        val queryWrapper = SQLite.select()
            .from(TaskRelationship::class.java)
            .where(TaskRelationship_Table.ownerTaskID.eq(ownerTaskId))
            .and(TaskRelationship_Table.relationshipType.eq(relationshipType))
            .apply {
                isPrimary?.let {
                    and(TaskRelationship_Table.isPrimary.eq(it))
                }
            }
            .orderBy(TaskRelationship_Table.position, true)
        // The cancellation handler is registered before execute(), so a cancel that arrives while
        // the transaction runs still reaches query.cancel().
        return suspendCancellableCoroutine { cont ->
            runCatching {
                val query = queryWrapper
                    .async()
                    .queryListResultCallback(ListSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, queryWrapper))
                // If job gets cancelled cancel the pending query
                cont.invokeOnCancellation { query.cancel() }
                query.execute()
            }.onFailure { error ->
                // Forward the failure unless query errors are suppressed
                if (!cont.isCancelled) {
                    // If reading the config throws, getOrNull yields null, which is not true, so
                    // the original error is still forwarded.
                    val suppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressed != true) {
                        cont.resumeWithException(error)
                    }
                }
            }
        }
    }

    override suspend fun findAllByTaskId(taskId: Long): List<TaskRelationship> {
        // Unlike findAllByTask, this matches on targetTaskID rather than ownerTaskID and puts the
        // newest updatedAt first. The Long id is inserted straight into the SQL text.
        val queryWrapper = StringQuery(
            TaskRelationship::class.java,
            """
                 SELECT * FROM TaskRelationship
                 WHERE targetTaskID = $taskId
                 ORDER BY updatedAt DESC
                """.trimIndent()
        )
        return suspendCancellableCoroutine { cont ->
            runCatching {
                val query = queryWrapper
                    .async()
                    .queryListResultCallback(ListSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, queryWrapper))
                // If job gets cancelled cancel the pending query
                cont.invokeOnCancellation { query.cancel() }
                query.execute()
            }.onFailure { error ->
                // Forward the failure unless query errors are suppressed
                if (!cont.isCancelled) {
                    val suppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressed != true) {
                        cont.resumeWithException(error)
                    }
                }
            }
        }
    }

    /**
     * Both ids are nullable and are passed to eq() unchanged. Only relationshipType gets a null
     * check, which drops its filter.
     */
    override suspend fun findWithOwnerAndTargetId(
        ownerTaskId: Long?,
        targetTaskId: Long?,
        relationshipType: String?
    ): TaskRelationship? {
        val queryWrapper = SQLite.select()
            .from(TaskRelationship::class.java)
            .where(TaskRelationship_Table.ownerTaskID.eq(ownerTaskId))
            .and(TaskRelationship_Table.targetTaskID.eq(targetTaskId))
        // The value returned by and() is discarded, so the extra condition takes effect only if
        // and() changes queryWrapper itself.
        relationshipType?.let { type ->
            queryWrapper.and(TaskRelationship_Table.relationshipType.eq(type))
        }
        // Sorting ascending makes the single-result callback get the first row in updatedAt order,
        // the oldest matching relationship.
        queryWrapper.orderBy(TaskRelationship_Table.updatedAt, true)
        return suspendCancellableCoroutine { cont ->
            runCatching {
                // querySingleResultCallback gives one object instead of a list, so the result type
                // is a nullable TaskRelationship rather than List.
                val query = queryWrapper
                    .async()
                    .querySingleResultCallback(ObjectSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, queryWrapper))
                // If job gets cancelled cancel the pending query
                cont.invokeOnCancellation { query.cancel() }
                query.execute()
            }.onFailure { error ->
                // Forward the failure unless query errors are suppressed
                if (!cont.isCancelled) {
                    val suppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressed != true) {
                        cont.resumeWithException(error)
                    }
                }
            }
        }
    }

    override suspend fun findForTargetByType(
        targetTaskId: Long,
        relationshipType: String?,
        isPrimary: Boolean?
    ): TaskRelationship? {
        val queryWrapper = SQLite.select()
            .from(TaskRelationship::class.java)
            .where(TaskRelationship_Table.targetTaskID.eq(targetTaskId))
            .and(TaskRelationship_Table.relationshipType.eq(relationshipType))
            .apply {
                isPrimary?.let {
                    and(TaskRelationship_Table.isPrimary.eq(it))
                }
            }
        // This query has no orderBy. When several rows match, which one comes back is left to the
        // database.
        return suspendCancellableCoroutine { cont ->
            runCatching {
                val query = queryWrapper
                    .async()
                    .querySingleResultCallback(ObjectSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, queryWrapper))
                // If job gets cancelled cancel the pending query
                cont.invokeOnCancellation { query.cancel() }
                query.execute()
            }.onFailure { error ->
                // Forward the failure unless query errors are suppressed
                if (!cont.isCancelled) {
                    val suppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressed != true) {
                        cont.resumeWithException(error)
                    }
                }
            }
        }
    }

    override suspend fun findHighestSubtaskTaskRelationshipPosition(parentTaskId: Long): Int {
        // Only primary relationships of type "3" owned by the parent are counted. Sorting by
        // position descending puts the largest position first, so the single result holds the
        // current maximum.
        val queryWrapper = SQLite.select()
            .from(TaskRelationship::class.java)
            .where(TaskRelationship_Table.ownerTaskID.eq(parentTaskId))
            .and(TaskRelationship_Table.relationshipType.eq("3"))
            .and(TaskRelationship_Table.isPrimary.eq(true))
            .orderBy(TaskRelationship_Table.position, false)
        // The type argument is given explicitly because the result goes into a local value and is
        // not returned directly.
        val relationship = suspendCancellableCoroutine<TaskRelationship?> { cont ->
            runCatching {
                val query = queryWrapper
                    .async()
                    .querySingleResultCallback(ObjectSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, queryWrapper))
                // If job gets cancelled cancel the pending query
                cont.invokeOnCancellation { query.cancel() }
                query.execute()
            }.onFailure { error ->
                // Forward the failure unless query errors are suppressed
                if (!cont.isCancelled) {
                    val suppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressed != true) {
                        cont.resumeWithException(error)
                    }
                }
            }
        }
        // The result is one past the largest position, or 1 when no row matches. For example,
        // positions 1, 2 and 5 give 6, and no subtasks gives 1.
        return relationship?.let {
            it.position + 1
        } ?: 1
    }

    override suspend fun findAllByTask(taskId: Long): List<TaskRelationship> {
        val queryWrapper = taskRelationshipsQuery(taskId)
        return suspendCancellableCoroutine { cont ->
            runCatching {
                val query = queryWrapper
                    .async()
                    .queryListResultCallback(ListSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, queryWrapper))
                // If job gets cancelled cancel the pending query
                cont.invokeOnCancellation { query.cancel() }
                query.execute()
            }.onFailure { error ->
                // Forward the failure unless query errors are suppressed
                if (!cont.isCancelled) {
                    val suppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressed != true) {
                        cont.resumeWithException(error)
                    }
                }
            }
        }
    }

    /**
     * Runs the same query as findAllByTask but blocks on the calling thread. It has no
     * cancellation handling and no error listener, so database exceptions go straight to the
     * caller.
     */
    override fun findAllByTaskSync(taskId: Long): List<TaskRelationship> = taskRelationshipsQuery(taskId).queryList()
}
