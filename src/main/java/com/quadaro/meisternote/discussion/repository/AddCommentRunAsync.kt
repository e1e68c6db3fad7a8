package com.quadaro.meisternote.discussion.repository

import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.utils.CommentTextValidator
import com.quadaro.meisternote.utils.logFailure
import app.network.graphql.CommentCreateInput
import app.graphql2.CreateCommentMutation

/**
 * Adds a comment to an existing discussion and updates the local cache with the created comment.
 * The result fails when the discussion is not found and holds null when the server returns no comment.
 */
internal suspend fun NoteDiscussionRepositoryImpl.addCommentRunAsync(
    noteToken: String,
    text: String,
    discussionToken: String,
): Result<String?> = runCatching {
    // Checked before validation and lookup, so a caller without commenting permission gets a
    // failed result without any network call.
    checkNotePermission.checkPermission(noteToken, Permission.Commenting)
    CommentTextValidator.validate(text)
    val discussion = getDiscussion(noteToken, discussionToken)
        ?: error("Discussion $discussionToken not found")
    // Runs before the input is built, so no mutation is sent for a discussion that fails this
    // check.
    validateUnresolved(discussion)
    val commentCreateInput = CommentCreateInput(
        content = commentParser.parseComment(text),
        discussionId = discussion.id,
    )
    // getOrThrow rethrows a failed call or cache update into this runCatching; a null token passes
    // through as success.
    networkClient.mutation(CreateCommentMutation(commentCreateInput)).updateCommentCacheFromCall(this@addCommentRunAsync, discussion, noteToken).getOrThrow()
}.logFailure()
