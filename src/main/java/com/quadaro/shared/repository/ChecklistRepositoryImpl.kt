/*
 * Loads Checklist rows with DBFlow, either for one task or for a project's checklists that have no
 * task, sorted ascending by sequence. The suspend methods wrap DBFlow's async query in
 * suspendCancellableCoroutine. The success and error listeners receive the continuation, and
 * cancelling the coroutine passes the async query to CancelQueryOnError. An exception thrown while
 * starting the query resumes the caller with that exception. Only getChecklistsForTaskSync runs on
 * the calling thread, and it shares its query builder with getChecklistsForTask, so both return
 * the same rows in the same order.
 */
package com.quadaro.shared.repository

import app.registry.AppScope
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.Checklist_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.CancelQueryOnError
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class ChecklistRepositoryImpl @Inject constructor() : ChecklistRepository {

    /**
     * Shared by the suspend and blocking task lookups so both filter on taskID_remoteId and order
     * by sequence ascending (the true flag), e.g. sequences 3, 1, 2 come back as 1, 2, 3.
     */
    private fun buildTaskChecklistsQuery(taskId: Long): Where<Checklist> =
        SQLite.select()
            .from(Checklist::class.java)
            .where(Checklist_Table.taskID_remoteId.eq(taskId))
            .orderBy(Checklist_Table.sequence, true)

    override suspend fun getChecklistsForTask(taskId: Long): List<Checklist> =
        suspendCancellableCoroutine { continuation ->
            val query = buildTaskChecklistsQuery(taskId)
            // Only exceptions thrown synchronously while building or starting the async query land
            // here; results and query errors arrive later through the listeners.
            try {
                query
                    .async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { continuation.invokeOnCancellation(CancelQueryOnError(it)) }
                    .execute()
            } catch (e: Throwable) {
                // A cancelled continuation has already resumed the caller with a
                // CancellationException, so the error is dropped in that case.
                if (!continuation.isCancelled) {
                    // The error is passed to the caller whatever the coroutine config reads, so
                    // the caller never waits forever.
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(e)
                    } else {
                        continuation.resumeWithException(e)
                    }
                }
            }
        }

    /**
     * Runs the same query as getChecklistsForTask but blocks the calling thread until DBFlow
     * returns the list.
     */
    override fun getChecklistsForTaskSync(taskId: Long): List<Checklist> =
        buildTaskChecklistsQuery(taskId).queryList()

    /**
     * Project-level checklists are the project's rows whose taskID_remoteId is null, so checklists
     * attached to a task are left out.
     */
    override suspend fun getChecklistsForProject(projectId: Long): List<Checklist> =
        suspendCancellableCoroutine { continuation ->
            val query = SQLite.select()
                .from(Checklist::class.java)
                .where(Checklist_Table.projectID_remoteId.eq(projectId))
                .and(Checklist_Table.taskID_remoteId.isNull())
                .orderBy(Checklist_Table.sequence, true)
            try {
                query
                    .async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { continuation.invokeOnCancellation(CancelQueryOnError(it)) }
                    .execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled) {
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(e)
                    } else {
                        continuation.resumeWithException(e)
                    }
                }
            }
        }

    /**
     * Returns true when the project has at least one checklist without a task; there is no orderBy
     * because only emptiness is read, though the whole list is still loaded to test it.
     */
    override suspend fun isPredefinedChecklistsAvailable(projectId: Long?): Boolean {
        val query: Where<Checklist> = SQLite.select()
            .from(Checklist::class.java)
            .where(Checklist_Table.projectID_remoteId.eq(projectId))
            .and(Checklist_Table.taskID_remoteId.isNull())
        val checklists = suspendCancellableCoroutine<List<Checklist>> { continuation ->
            try {
                query
                    .async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { continuation.invokeOnCancellation(CancelQueryOnError(it)) }
                    .execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled) {
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(e)
                    } else {
                        continuation.resumeWithException(e)
                    }
                }
            }
        }
        return checklists.isNotEmpty()
    }
}
