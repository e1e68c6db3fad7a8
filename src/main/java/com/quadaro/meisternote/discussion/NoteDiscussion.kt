/*
 * Immutable discussion thread holding ordered comments, view-only and resolved flags, plus scope
 * and note identifiers.
 */
package com.quadaro.meisternote.discussion

data class NoteDiscussion(
    val id: Long,
    val token: String,
    val comments: List<NoteComment>,
    val isViewOnly: Boolean,
    val isResolved: Boolean,
    val scopeId: String,
    val noteId: Long,
)
