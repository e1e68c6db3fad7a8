/*
 * Loads project invites from the local DBFlow database through raw SQL strings, exposing each
 * query as a suspend call. Both methods follow the same steps: build a StringQuery, run it
 * asynchronously and resume the coroutine from ObjectSuccessListener or ListSuccessListener.
 * Errors and the query go to RetryOnNetworkErrorListener, and the async query is cancelled when
 * the coroutine is cancelled. Ids are Long values placed directly into the SQL text.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.ProjectInvite
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import db.config.CoroutineConfig
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class ProjectInviteRepositoryImpl @Inject constructor() : ProjectInviteRepository {
    /**
     * The id is matched against remoteId, and also against internalID when loadWithInternalId is
     * true; LIMIT 1 keeps the result to at most one row.
     */
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): ProjectInvite? = suspendCancellableCoroutine { continuation ->
        StringQuery(
            ProjectInvite::class.java,
            """
                SELECT * FROM ProjectInvite
                WHERE remoteId = $id${if (loadWithInternalId) " OR internalID = $id" else ""}
                LIMIT 1
            """.trimIndent()
        ).also { query ->
            try {
                // For id 5 with loadWithInternalId true the text reads WHERE remoteId = 5 OR
                // internalID = 5 LIMIT 1; with false it stops at remoteId = 5.
                query.async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        asyncQuery.execute()
                    }
            } catch (throwable: Throwable) {
                // Only setup failures land here; the coroutine is resumed with the error unless it
                // was already cancelled or the coroutines flag reads true.
                if (!continuation.isCancelled &&
                    runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true
                ) {
                    continuation.resumeWithException(throwable)
                }
            }
        }
    }

    /**
     * Returns every invite whose projectId column matches, with no LIMIT or ORDER BY, so row order
     * is whatever SQLite yields; projectId 42 becomes WHERE projectId = 42.
     */
    override suspend fun getProjectInvites(projectId: Long): List<ProjectInvite> = suspendCancellableCoroutine { continuation ->
        StringQuery(
            ProjectInvite::class.java,
            """
                SELECT * FROM ProjectInvite
                WHERE projectId = $projectId
            """.trimIndent()
        ).also { query ->
            try {
                query.async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        asyncQuery.execute()
                    }
            } catch (throwable: Throwable) {
                if (!continuation.isCancelled &&
                    runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true
                ) {
                    continuation.resumeWithException(throwable)
                }
            }
        }
    }
}
