/*
 * Describes the vote store: implementations supply suspending and blocking lookups of an
 * activity's votes, while the interface provides entity creation and a by-id load. The load
 * suspends until the single-result callback or the error listener resumes it, and cancelling the
 * coroutine cancels the running query. The companion hands out a cached VoteRepositoryImpl created
 * on first use.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Vote
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

interface VoteRepository : EntityRepository<Vote> {
    suspend fun findActivityVotes(activityId: Long, isOrdered: Boolean = false): List<Vote>

    fun findActivityVotesBlocking(activityId: Long, isOrdered: Boolean = false): List<Vote>

    override fun createEntity(): Vote = BaseMeisterModel.createEntity(Vote::class.java)!!

    override suspend fun loadById(
        id: Long,
        loadWithInternalId: Boolean
    ): Vote? = suspendCancellableCoroutine { continuation ->
        val query = queryModel<Vote>(
            Vote::class.java,
            id,
            loadWithInternalId
        )

        try {
            val asyncQuery = query.async()
                .querySingleResultCallback(ObjectSuccessListener(continuation))
                .error(RetryOnNetworkErrorListener(continuation, query))
            continuation.invokeOnCancellation { asyncQuery.cancel() }
            asyncQuery.execute()
        } catch (e: Throwable) {
            if (!continuation.isCancelled) {
                // A setup failure is passed on only while the coroutine is still active; once the
                // coroutine is cancelled, the exception is dropped here.
                continuation.resumeWithException(e)
            }
        }
    }

    companion object {
        // Singleton instance
        private var instance: VoteRepository? = null

        /**
         * The first call stores a new VoteRepositoryImpl in instance; every later call returns
         * that stored object.
         */
        fun getInstance(): VoteRepository {
            var repository = instance
            if (repository == null) {
                repository = VoteRepositoryImpl()
                instance = repository
            }

            return repository
        }
    }
}
