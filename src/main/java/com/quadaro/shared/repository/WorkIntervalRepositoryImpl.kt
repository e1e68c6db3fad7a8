/*
 * Reads work intervals from the local database via DBFlow and exposes them as suspending calls.
 * Results are filtered by task, optionally by person, and optionally to open intervals. Each
 * method builds a query, hands the continuation to success and retry listeners, ties coroutine
 * cancellation to the query, then executes it. Unlike the other repositories, caught exceptions
 * are forwarded whenever the coroutine is still active, with no coroutine config check.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.model.WorkInterval_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import app.registry.AppScope

@ContributesBinding(AppScope::class)
class WorkIntervalRepositoryImpl @Inject constructor() : WorkIntervalRepository {
    /**
     * Finds the interval for this task and person whose finishedAt is null, so it has no end time
     * yet; a single result is requested, so if several open rows match, only one comes back.
     */
    override suspend fun loadByTaskAndPerson(taskId: Long, personId: Long): WorkInterval {
        val queryWithoutEndTime =
            SQLite.select()
                .from(WorkInterval::class.java)
                .where(WorkInterval_Table.taskID_remoteId.eq(taskId))
                .and(WorkInterval_Table.finishedAt.isNull())
                .and(WorkInterval_Table.personID_remoteId.eq(personId))

        return suspendCancellableCoroutine { cont ->
            try {
                val completedQuery =
                    queryWithoutEndTime.async()
                        .querySingleResultCallback(ObjectSuccessListener(cont))
                        .error(RetryOnNetworkErrorListener(cont, queryWithoutEndTime))

                // Set before execute so that a cancellation during the query cancels it too.
                cont.invokeOnCancellation { completedQuery.cancel() }
                completedQuery.execute()
            } catch (throwable: Throwable) {
                // The exception is passed on only when the coroutine is not cancelled.
                if (!cont.isCancelled) {
                    cont.resumeWithException(throwable)
                }
            }
        }
    }

    /**
     * Returns every interval on the task for all people, whether finished or open.
     */
    override suspend fun loadAllByTask(taskId: Long): List<WorkInterval> {
        val queryAllFromTask = SQLite.select().from(WorkInterval::class.java).where(WorkInterval_Table.taskID_remoteId.eq(taskId))

        return suspendCancellableCoroutine { cont ->
            try {
                val completedQuery =
                    queryAllFromTask.async()
                        .queryListResultCallback(ListSuccessListener(cont))
                        .error(RetryOnNetworkErrorListener(cont, queryAllFromTask))

                cont.invokeOnCancellation { completedQuery.cancel() }
                completedQuery.execute()
            } catch (throwable: Throwable) {
                if (!cont.isCancelled) {
                    cont.resumeWithException(throwable)
                }
            }
        }
    }

    /**
     * Uses the same task and person filter as loadByTaskAndPerson but without the finishedAt
     * condition, so finished and open intervals are both listed.
     */
    override suspend fun loadAllByTaskAndPerson(taskId: Long, personId: Long): List<WorkInterval> {
        val query = createTaskPersonQuery(taskId, personId)
        return suspendCancellableCoroutine { cont ->
            try {
                val completedQuery =
                    query.async()
                        .queryListResultCallback(ListSuccessListener(cont))
                        .error(RetryOnNetworkErrorListener(cont, query))

                cont.invokeOnCancellation { completedQuery.cancel() }
                completedQuery.execute()
            } catch (throwable: Throwable) {
                if (!cont.isCancelled) {
                    cont.resumeWithException(throwable)
                }
            }
        }
    }

    /**
     * Shared builder for the task-and-person filter; it adds no finishedAt clause.
     */
    private fun createTaskPersonQuery(taskId: Long, personId: Long): Where<WorkInterval> =
        SQLite.select()
            .from(WorkInterval::class.java)
            .where(WorkInterval_Table.taskID_remoteId.eq(taskId))
            .and(WorkInterval_Table.personID_remoteId.eq(personId))
}
