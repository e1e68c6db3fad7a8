package com.quadaro.meisternote.note.repository

import com.quadaro.meisternote.db.NoteChangeEntity
import app.graphql2.ObserveNoteChangesSubscription
import app.network.graphql.YjsNoteSyncRequest
import kotlinx.datetime.Clock
import person.Person2

/**
 * This class maps responses to domain objects and builds requests
 */
internal class NoteResponseMapper(private val clock: Clock) {

    /**
     *  Maps the note change of a subscription response to entities.
     *  A missing revisionId defaults to Long.MAX_VALUE.
     */
    fun mapResponseToNotes(
        response: ObserveNoteChangesSubscription.Data?,
    ): List<NoteChangeEntity> =
        listOfNotNull(
            response?.yjsNotesSync?.noteChangeResponse
        ).map {
            // Yields at most one entity; a null response or missing noteChangeResponse gives an
            // empty list.
            NoteChangeEntity(
                userFingerprint = it.userFingerprint,
                changes = it.changes,
                noteId = it.noteId,
                revisionId = it.revisionId ?: Long.MAX_VALUE
            )
        }

    /**
     * Builds a sync request for noteId whose fingerprint is taken from the author and the current
     * clock reading.
     */
    fun createChange(
        change: String,
        author: Person2,
        noteId: Long,
    ) = YjsNoteSyncRequest(
        changes = change,
        noteId = noteId,
        userFingerprint = author.clientId()
    )

    /**
     * Joins the person id and the clock's reading in epoch milliseconds with a hyphen, e.g.
     * id 7 gives "7-" followed by those milliseconds.
     */
    private fun Person2.clientId(): String = "$id-${clock.now().toEpochMilliseconds()}"
}
