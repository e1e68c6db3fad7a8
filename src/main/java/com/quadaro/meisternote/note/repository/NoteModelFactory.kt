/*
 * Builds an editor Note from a note response and its listing, taking the icon and share URL from
 * the two URL and icon collaborators and three editor actions from the result mapper. Those
 * actions become the note's jsContent.
 */
package com.quadaro.meisternote.note.repository

import com.quadaro.meisternote.notelisting.NoteListing
import editor.bridge.EditorAction
import editor.bridge.Note
import app.discussion.NoteResponse
import app.note.permission.NoteIconMapper
import app.note.permission.NoteUrlBuilder
import app.note.webeditor.NoteResultMapper

/**
 * This internal class creates a note model
 */
internal class NoteModelFactory(
    private val noteIconFactory: NoteIconMapper,
    private val shareUrlFactory: NoteUrlBuilder,
    private val editorFactory: NoteResultMapper
) {
    fun createNoteModel(
        note: NoteResponse,
        listing: NoteListing,
        content: EditorAction?
    ): Note {
        // The listing action is built for this note's token, so the editor ties the listing to
        // this note.
        val listAction = editorFactory.noteListings(listing, note.token)

        val metadataAction = editorFactory.noteMetadata(note)

        val discussionsAction = editorFactory.discussions(note)

        // jsContent keeps a fixed order: supplied content, or the metadata action when it is null,
        // then listing, then discussions. root carries the listing only when rootId is set,
        // otherwise null.
        return Note(
            id = note.id,
            token = note.token,
            name = note.name,
            icon = noteIconFactory.toNoteIcon(note.noteSettings),
            shareUrl = shareUrlFactory.buildNoteUrl(note.token),
            root = listing.takeIf { note.rootId != null },
            jsContent = listOf(
                content ?: metadataAction,
                listAction,
                discussionsAction
            )
        )
    }
}
