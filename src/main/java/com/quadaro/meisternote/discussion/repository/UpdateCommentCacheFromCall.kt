package com.quadaro.meisternote.discussion.repository

import com.apollographql.apollo.ApolloCall
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.meisternote.utils.logFailure
import com.quadaro.meisternote.utils.mapResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.graphql2.CreateCommentMutation

/**
 * Runs the create-comment call off the caller's dispatcher, stores the returned comment in the cache of
 * [repository] and yields the token of the created comment.
 */
internal suspend fun ApolloCall<CreateCommentMutation.Data>.updateCommentCacheFromCall(
    repository: NoteDiscussionRepositoryImpl,
    discussion: NoteDiscussion,
    noteToken: String,
): Result<String?> = withContext(Dispatchers.IO) {
    // Failures from the call or the cache update come back as a failed Result instead of escaping
    // the IO context.
    runCatching {
        // Only the first emitted response is read; later emissions are ignored.
        val response = toFlow().mapResponse().first()
        val createdComment = response.createComment
        val commentResponse = createdComment?.commentResponse
        // A missing result at either level skips the cache update and counts as success with a
        // null token.
        if (createdComment == null || commentResponse == null) {
            // If the comment isn't returned, return null as the created comment token.
            return@runCatching null
        }

        // The cache is updated before the token is returned, so callers see the comment cached.
        repository.updateCommentsCache(discussion, commentResponse, noteToken)

        commentResponse.token
    }.logFailure()
}
