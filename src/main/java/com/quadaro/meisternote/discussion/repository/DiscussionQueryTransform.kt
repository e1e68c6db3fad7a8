/*
 * Acts as a function that takes the cached discussions query data and returns a copy whose
 * discussion list has gone through replaceByKey with this response wrapped as an entry, keyed by
 * token.
 */
package com.quadaro.meisternote.discussion.repository

import com.quadaro.meisternote.utils.replaceByKey
import app.graphql2.GetDiscussionsQuery
import app.discussion.DiscussionResponse

internal class DiscussionQueryTransform(
    private val response: DiscussionResponse,
) : (GetDiscussionsQuery.Data) -> GetDiscussionsQuery.Data {
    override fun invoke(updateQuery: GetDiscussionsQuery.Data): GetDiscussionsQuery.Data {
        val newFragment = toQueryFragment(response)
        val allDiscussions = updateQuery.discussions.replaceByKey(newFragment) { this?.token }
        return updateQuery.copy(discussions = allDiscussions)
    }
}
