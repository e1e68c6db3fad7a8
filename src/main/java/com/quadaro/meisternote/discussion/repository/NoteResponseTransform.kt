/*
 * Acts as a function over a cached note response, returning a copy whose discussions have gone
 * through replaceByKey with this discussion wrapped as a note entry, keyed by token.
 */
package com.quadaro.meisternote.discussion.repository

import com.quadaro.meisternote.utils.replaceByKey
import app.discussion.DiscussionResponse
import app.discussion.NoteResponse

internal class NoteResponseTransform(
    private val response: DiscussionResponse,
) : (NoteResponse) -> NoteResponse {
    override fun invoke(updateFragment: NoteResponse): NoteResponse {
        val newFragment = toDiscussionFragment(response)
        val allDiscussions = updateFragment.discussions.replaceByKey(newFragment) { this?.token }
        return updateFragment.copy(discussions = allDiscussions)
    }
}
