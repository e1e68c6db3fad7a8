/*
 * Models the grouped listing as a closed set of note containers, each with an expansion flag and a
 * flat list of notes.
 */
package com.quadaro.meisternote.notelisting

import com.quadaro.meisternote.person.Permission

/**
 * Represents note groups in the note listing.
 */
sealed interface NoteGroup {
    val isExpanded: Boolean
    val notes: List<Note>

    data class Group(
        val id: Long,
        val name: String,
        override val isExpanded: Boolean,
        override val notes: List<Note>
    ) : NoteGroup

    /**
     * Catch-all container; unlike Group it carries no id or name.
     */
    data class Others(
        override val isExpanded: Boolean,
        override val notes: List<Note>
    ) : NoteGroup

    data class Note(
        val id: Long,
        val token: String,
        val name: String,
        val icon: NoteIcon,
        val shareUrl: String,
        val permission: Permission?
    )
}
