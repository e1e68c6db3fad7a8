/*
 * Loads the votes attached to one votable id, either by suspending on an asynchronous DBFlow query
 * or by blocking the caller. Both entry points share buildVoteQuery, so the filter and the
 * ordering stay identical. The suspending path resumes its coroutine from listener callbacks and
 * cancels the transaction when the coroutine is cancelled.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.sql.language.SQLite
import app.registry.AppScope
import com.quadaro.shared.model.Vote
import com.quadaro.shared.model.Vote_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class VoteRepositoryImpl @Inject constructor(): VoteRepository {
    /**
     * Matches votes whose votableId equals activityId and sorts them by createdAt. isOrdered is
     * the ascending flag, so true gives oldest first and false gives newest first.
     */
    private fun buildVoteQuery(activityId: Long, isOrdered: Boolean): Where<Vote> {
        return SQLite.select()
            .from(Vote::class.java)
            .where(Vote_Table.votableId.eq(activityId))
            .orderBy(Vote_Table.createdAt, isOrdered)
    }

    /**
     * Results arrive through ListSuccessListener. Network errors go to
     * RetryOnNetworkErrorListener, which is given the same query.
     */
    override suspend fun findActivityVotes(activityId: Long, isOrdered: Boolean): List<Vote> {
        val query = buildVoteQuery(activityId, isOrdered)
        return suspendCancellableCoroutine { cont ->
            try {
                query.async()
                    .queryListResultCallback(ListSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, query))
                    .apply { cont.invokeOnCancellation { cancel() } }
                    .execute()
            } catch (e: Throwable) {
                // A cancelled continuation is already complete and must not be resumed again.
                // Otherwise the error is delivered through the continuation when the config answer
                // is not true, and thrown directly when it is.
                if (!cont.isCancelled) {
                    // A failing config lookup counts like a negative answer
                    val coroutinesEnabled = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (coroutinesEnabled != true) {
                        cont.resumeWithException(e)
                    } else {
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Runs the identical query on the calling thread and returns its list directly, with no retry
     * or cancellation handling.
     */
    override fun findActivityVotesBlocking(activityId: Long, isOrdered: Boolean): List<Vote> {
        val query = buildVoteQuery(activityId, isOrdered)
        return query.queryList()
    }

}
