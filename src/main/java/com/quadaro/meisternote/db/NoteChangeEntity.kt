/*
 * Holds one note change row, keyed by userFingerprint and tied to a note and a revision.
 */
package com.quadaro.meisternote.db

data class NoteChangeEntity(
    val userFingerprint: String,
    val changes: String,
    val noteId: Long,
    val revisionId: Long,
)
