package com.quadaro.meisternote.discussion.repository

import com.apollographql.apollo.ApolloCall
import com.quadaro.meisternote.utils.logFailure
import com.quadaro.meisternote.utils.mapResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.graphql2.CreateDiscussionMutation

/**
 * Runs the create-discussion call off the caller's dispatcher and yields the created discussion, if any.
 */
internal suspend fun ApolloCall<CreateDiscussionMutation.Data>.awaitCreateDiscussionResponse(): Result<CreateDiscussionMutation.CreateDiscussion?> = withContext(Dispatchers.IO) {
    // A null createDiscussion is a success holding null; only thrown failures become a failed
    // Result.
    runCatching {
        // Only the first emitted response is read.
        toFlow().mapResponse().first().createDiscussion
    }.logFailure()
}
