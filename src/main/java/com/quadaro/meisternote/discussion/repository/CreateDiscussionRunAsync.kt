/*
 * Creates a discussion anchored to an editor block and then posts the first comment in it. The
 * permission and text checks run before any network call, and any thrown error becomes a failed
 * Result that is logged. The server's discussion is written to the cache before addComment runs.
 */
package com.quadaro.meisternote.discussion.repository

import com.quadaro.meisternote.network.JsonObject
import com.quadaro.meisternote.network.gql.type.DiscussionScopeType
import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.utils.CommentTextValidator
import com.quadaro.meisternote.utils.logFailure
import editor.bridge.EditorEvent
import app.network.graphql.DiscussionCreateInput
import app.graphql2.CreateDiscussionMutation

/**
 * Creates a new discussion for an editor [EditorEvent.StartDiscussion] event, mirrors the response into the local
 * cache, and follows up by posting [commentText] as the first comment.
 */
internal suspend fun NoteDiscussionRepositoryImpl.createDiscussionRunAsync(
    noteToken: String,
    commentText: String,
    event: EditorEvent.StartDiscussion,
): Result<String> = runCatching {
    checkNotePermission.checkPermission(noteToken, Permission.Commenting)
    CommentTextValidator.validate(commentText)
    // If the token maps to no note id, !! throws and runCatching turns that into a failed result.
    val noteId = noteRepository.noteIdFor(noteToken)!!
    val discussionCreateInput = DiscussionCreateInput(
        data = JsonObject.Content(event.blockText),
        noteId = noteId,
        scopeIdentifier = event.blockToken,
        scopeType = DiscussionScopeType.NOTE_BLOCK,
    )

    // getOrNull folds both a failed call and a null discussion into the "Discussion is not
    // created" error below.
    networkClient.mutation(CreateDiscussionMutation(discussionCreateInput)).awaitCreateDiscussionResponse().getOrNull()?.let { discussion ->
        updateDiscussionCache(discussion.discussionResponse, noteToken)
        addComment(noteToken = noteToken, discussionToken = discussion.token, text = commentText)
        discussion.token
    } ?: error("Discussion is not created")
}.logFailure()
