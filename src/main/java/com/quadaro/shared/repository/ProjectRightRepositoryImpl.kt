/*
 * Reads project rights from the local database with raw SQL through DBFlow's StringQuery. Each
 * method builds the SQL text, runs it as an async list query, and suspends until the success
 * listener resumes with the rows. Cancelling the coroutine cancels the transaction. A throw during
 * setup either fails the caller or, when CoroutineConfig reports true, resumes with an empty list.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import app.registry.AppScope
import kotlinx.coroutines.suspendCancellableCoroutine
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class ProjectRightRepositoryImpl @Inject constructor() : ProjectRightRepository {
    override suspend fun getProjectRights(projectId: Long): List<ProjectRight> {
        // projectId is a Long, so the interpolated text is only digits with an optional minus
        // sign; for 42 the clause is WHERE projectID_remoteId = 42.
        val query = StringQuery(
            ProjectRight::class.java,
            """
                SELECT * FROM ProjectRight
                WHERE projectID_remoteId = $projectId
            """.trimIndent()
        )
        return suspendCancellableCoroutine { cancellableContinuation ->
            runCatching {
                val asyncQuery = query
                    .async()
                    .queryListResultCallback(ListSuccessListener(cancellableContinuation))
                    .error(RetryOnNetworkErrorListener(cancellableContinuation, query))

                // Set before execute so cancelling during the query also cancels the transaction.
                cancellableContinuation.invokeOnCancellation { asyncQuery.cancel() }

                asyncQuery.execute()
            }.onFailure { error ->
                // The failure is only passed on when the config does not suppress errors.
                if (!cancellableContinuation.isCancelled) {
                    // If the config lookup throws, getOrNull gives null and the error still goes
                    // to the caller.
                    val suppressErrors = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressErrors != true) {
                        cancellableContinuation.resumeWith(Result.failure(error))
                    } else {
                        // To the caller, a suppressed failure looks the same as a project with no
                        // rights.
                        cancellableContinuation.resumeWith(Result.success(emptyList()))
                    }
                }
            }
        }
    }

    override suspend fun getProjectRightsForPersons(
        projectId: Long,
        personId: LongArray
    ): List<ProjectRight> {
        // Person ids become a comma list inside IN: for [3, 7] the clause is personID_remoteId IN
        // (3,7); an empty array gives IN (), which SQLite accepts and matches no rows.
        val csv = personId.joinToString(",")
        val query = StringQuery(
            ProjectRight::class.java,
            """
                SELECT * FROM ProjectRight
                WHERE projectID_remoteId = $projectId
                AND personID_remoteId IN ($csv)
            """.trimIndent()
        )
        return suspendCancellableCoroutine { cancellableContinuation ->
            runCatching {
                val asyncQuery = query
                    .async()
                    .queryListResultCallback(ListSuccessListener(cancellableContinuation))
                    .error(RetryOnNetworkErrorListener(cancellableContinuation, query))

                cancellableContinuation.invokeOnCancellation { asyncQuery.cancel() }

                asyncQuery.execute()
            }.onFailure { error ->
                // The failure is only passed on when the config does not suppress errors.
                if (!cancellableContinuation.isCancelled) {
                    val suppressErrors = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressErrors != true) {
                        cancellableContinuation.resumeWith(Result.failure(error))
                    } else {
                        // As in getProjectRights, a suppressed failure returns no rows.
                        cancellableContinuation.resumeWith(Result.success(emptyList()))
                    }
                }
            }
        }
    }
}
