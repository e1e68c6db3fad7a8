package com.quadaro.meisternote.discussion.repository

import app.graphql2.GetDiscussionsQuery
import app.discussion.CommentResponse
import app.discussion.DiscussionResponse
import app.discussion.NoteResponse

/**
 * Maps from [CommentResponse] to [Comment2] to keep the database cache up to date.
 */
fun toCommentFragment(commentResponse: CommentResponse) = DiscussionResponse.Comment2(
    __typename = commentResponse.__typename,
    token = commentResponse.token,
    commentResponse = commentResponse,
)

/**
 * Maps from [DiscussionResponse] to [Discussion] to keep the database cache up to date.
 */
fun toDiscussionFragment(discussionResponse: DiscussionResponse) = NoteResponse.Discussion(
    __typename = discussionResponse.__typename,
    token = discussionResponse.token,
    discussionResponse = discussionResponse,
)

/**
 * Maps from [DiscussionResponse] to [DiscussionEntry] to keep the database cache up to date.
 */
fun toQueryFragment(discussionResponse: DiscussionResponse) = GetDiscussionsQuery.DiscussionEntry(
    __typename = discussionResponse.__typename,
    token = discussionResponse.token,
    discussionResponse = discussionResponse,
)
