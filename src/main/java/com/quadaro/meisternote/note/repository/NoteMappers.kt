package com.quadaro.meisternote.note.repository

import app.discussion.NoteContentResponse
import app.discussion.NoteResponse
import app.graphql2.NoteChildrenQuery
import app.graphql2.NoteGroupsQuery

/**
 * Maps a NoteResponse to a RootNotesByStatus entry of the note groups query
 */
internal fun NoteResponse.toNoteUpdate(): NoteGroupsQuery.RootNotesByStatus =
    NoteGroupsQuery.RootNotesByStatus(
        __typename = __typename,
        token = token,
        noteResponse = this
    )

/**
 * Maps a NoteContentResponse to a ChildNotesByNoteToken entry of the note children query
 */
internal fun NoteContentResponse.toAttachmentUpdate(): NoteChildrenQuery.ChildNotesByNoteToken =
    NoteChildrenQuery.ChildNotesByNoteToken(
        token = token,
        __typename = __typename
    )
