/*
 * Acts as a function that takes a cached discussion and returns a copy whose comment list has gone
 * through replaceByKey with this comment wrapped as an entry, keyed by token.
 */
package com.quadaro.meisternote.discussion.repository

import com.quadaro.meisternote.utils.replaceByKey
import app.discussion.CommentResponse
import app.discussion.DiscussionResponse

internal class CommentsCacheTransform(
    private val commentResponse: CommentResponse,
) : (DiscussionResponse) -> DiscussionResponse {
    override fun invoke(updateFragment: DiscussionResponse): DiscussionResponse {
        val newFragment = toCommentFragment(commentResponse)
        val allComments = updateFragment.comments.replaceByKey(newFragment) { this?.token }
        return updateFragment.copy(comments = allComments)
    }
}
